package app.ui.components2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

internal object SplitRowMeasurePolicy : MeasurePolicy {

    private val spacing = 16.dp

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // This expects at least two children. With fewer, it throws. Any extra children are never
        // measured or placed.
        val left = measurables[0]
        val right = measurables[1]

        val naturalLeft = left.maxIntrinsicWidth(constraints.maxHeight)
        val naturalRight = right.maxIntrinsicWidth(constraints.maxHeight)
        // The spacing is taken off first, so the split only shares the width left for content.
        val availableWidth = constraints.maxWidth - spacing.roundToPx()

        val (leftWidth, rightWidth) = splitWidths(availableWidth, naturalLeft, naturalRight)
        // The row is as tall as the taller child at its assigned width. Both children are capped
        // to that height.
        val rowHeight = max(
            left.maxIntrinsicHeight(leftWidth),
            right.maxIntrinsicHeight(rightWidth),
        )

        val leftPlaceable = left.measure(Constraints(minWidth = 0, maxWidth = leftWidth, minHeight = 0, maxHeight = rowHeight))
        val rightPlaceable = right.measure(Constraints(minWidth = 0, maxWidth = rightWidth, minHeight = 0, maxHeight = rowHeight))

        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else leftWidth + spacing.roundToPx() + rightWidth
        return layout(width, rowHeight) {
            leftPlaceable.place(0, 0)
            // The right child is anchored to the right edge of the layout, which fills the incoming
            // maximum width when it is bounded, not to the end of the left child.
            rightPlaceable.place(width - rightWidth, 0)
        }
    }

    // When both sides don't fit, a side wider than half the space gives way to the other.
    private fun splitWidths(available: Int, left: Int, right: Int): Pair<Int, Int> =
        when {
            left + right <= available -> left to right
            // With 200 available: 150 and 160 give 100 and 100. 150 and 80 give 120 and 80, so the
            // narrower side keeps its natural width.
            left > available / 2 && right > available / 2 -> available / 2 to available / 2
            left > available / 2 -> (available - right) to right
            else -> left to (available - left)
        }

}
