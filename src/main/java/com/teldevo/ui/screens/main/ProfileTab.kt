package com.teldevo.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The profile tab. */
@Composable
internal fun ProfileTab(modifier: Modifier) {
    Box(modifier)
}
