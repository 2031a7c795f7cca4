package units

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** [dp] in pixels at the current density. */
@Composable
@ReadOnlyComposable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

/** [px] pixels in dp at the current density. */
@Composable
@ReadOnlyComposable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/** Same as [units.pxToDp] with the pixels as receiver. */
@Composable
@ReadOnlyComposable
@JvmName("intPxToDp")
fun Int.pxToDp(): Dp = pxToDp(this)

/** [px] pixels in dp at the current density. */
@Composable
@ReadOnlyComposable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

/** [dp] in pixels at [density]. */
fun dpToPx(dp: Dp, density: Density): Float = with(density) { dp.toPx() }
