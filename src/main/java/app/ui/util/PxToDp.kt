package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp

/** These pixels in dp at the current density. */
@Composable
@ReadOnlyComposable
fun Int.pxToDp(): Dp = units.pxToDp(this)
