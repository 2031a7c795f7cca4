package app.ui.units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** This size in pixels at [density]. */
fun Dp.toPx(density: Density): Float = with(density) { this@toPx.toPx() }

/** This text size in pixels at [density]. */
fun TextUnit.toPx(density: Density): Float = with(density) { this@toPx.toPx() }
