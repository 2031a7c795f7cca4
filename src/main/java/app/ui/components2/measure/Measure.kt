package app.ui.components2.measure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** [dp] in whole pixels at the current density. */
@Composable
@ReadOnlyComposable
fun dpToPx(dp: Dp): Int = with(LocalDensity.current) { dp.roundToPx() }

/** [px] pixels in dp at the current density. */
@Composable
@ReadOnlyComposable
fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }

/** The child laid out with [layoutId]; throws when there is none. */
fun findMeasurable(measurables: List<Measurable>, layoutId: Any): Measurable =
    findMeasurableOrNull(measurables, layoutId)
        ?: throw IllegalArgumentException("No child with layoutId $layoutId")

/** The child laid out with [layoutId], or null. */
fun findMeasurableOrNull(measurables: List<Measurable>, layoutId: Any): Measurable? =
    measurables.firstOrNull { it.layoutId == layoutId }

/** Removes the child laid out with [layoutId] from [measurables] and returns it, or null. */
fun takeMeasurable(measurables: MutableList<Measurable>, layoutId: Any): Measurable? =
    findMeasurableOrNull(measurables, layoutId)?.also { measurables.remove(it) }
