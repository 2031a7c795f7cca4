package com.teldevo.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bookings tab. */
@Composable
internal fun BookingsTab(modifier: Modifier) {
    Box(modifier)
}
