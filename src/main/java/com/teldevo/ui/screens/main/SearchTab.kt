package com.teldevo.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The search tab. */
@Composable
internal fun SearchTab(modifier: Modifier) {
    Box(modifier)
}
