/*
 * Draws a bar chart on a Compose canvas. Bars sizes the canvas and passes its draw scope to
 * drawBars, which paints each bar in the inactive color and then tints a horizontal range over
 * them. toPercentRange turns a value range into the 0..100 percentages that drawBars expects for
 * its range.
 */
package app.ui.components2

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.Theme
import app.ui.modifier.composeModifier

@Composable
fun Bars(
	bars: ImmutableList<Float>,
	modifier: ChartModifier = ChartModifier,
	range: ClosedFloatingPointRange<Float>? = null,
	colors: BarChartColors = BarChartColors.colors()
)
{
	val spacing = Theme.spacing.one1
	// An alpha below 1 makes the canvas draw into its own layer, so the SrcIn blend in drawBars
	// acts only on bar pixels drawn in that layer.
	Canvas(modifier = Modifier.height(80.dp).fillMaxWidth().graphicsLayer(alpha = 0.99f).then(composeModifier(modifier))) {
		drawBars(spacing, bars, range, colors, this)
	}
}

// bar values and the range are percentages (0..100) of the canvas height and width
private fun drawBars(spacing: Dp, bars: ImmutableList<Float>, range: ClosedFloatingPointRange<Float>?, c: BarChartColors, scope: DrawScope) = with (scope) {
	val spacePx = spacing.toPx()
	// The width is split so bars plus gaps fill the canvas: 300px, 3 bars and 6px spacing give 100
	// - 4 = 96px bars, and 3*96 + 2*6 = 300.
	val barWidth = size.width / bars.size - (bars.size - 1) * spacePx / bars.size
	bars.forEachIndexed { i, e ->
		val value = e.toFloat()
		val i0 = i.toFloat()
		// Bars grow up from the bottom: value 25 on an 80px canvas puts the top at 60 with height
		// 20.
		val offset = Offset((barWidth * i0) + (i0 * spacePx), size.height - (size.height / 100f) * value)
		drawRect(c.inactiveColor, offset, Size(barWidth, (size.height / 100f) * value))
	}

	// A range whose start equals its end would have zero width, so nothing is tinted.
	if (range != null && range.start != range.endInclusive) {
		val offset = Offset(
			x = ((size.width / 100f) * range.start),
			y = 0f)
		// SrcIn keeps only the pixels the bars already cover, so the active color shows on bars,
		// not on the gaps between them.
		drawRect(c.activeColor, offset, Size((size.width / 100f) * (range.endInclusive - range.start), size.height), blendMode = BlendMode.SrcIn);
	}
}

/**
 * Maps the range into percentages of the total range, so 25..50 of 0..200 gives 12.5..25 and
 * 50..100 of 50..150 gives 0..50.
 */
fun ClosedFloatingPointRange<Float>.toPercentRange(totalRange: ClosedFloatingPointRange<Float>): ClosedFloatingPointRange<Float> {
	// If totalRange has zero width, span is 0 and the float division gives infinite or NaN bounds.
	val span = totalRange.endInclusive - totalRange.start
	return ((start - totalRange.start) / span * 100f .. (endInclusive - totalRange.start) / span * 100f)
}
