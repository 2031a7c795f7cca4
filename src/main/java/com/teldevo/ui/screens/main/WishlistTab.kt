package com.teldevo.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The wishlist tab. */
@Composable
internal fun WishlistTab(modifier: Modifier) {
    Box(modifier)
}
