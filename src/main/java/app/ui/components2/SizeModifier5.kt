/*
 * Measures one child under adjusted constraints, sizes the layout to the child and places the
 * child at the origin.
 */
package app.ui.components2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

/**
 * Applies a fixed width and a minimum height when they are positive;
 * non-positive values keep the incoming constraints.
 */
class SizeModifier5(
    private val width: Int,
    private val height: Int
) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val finalWidth = if (width > 0) width else constraints.minWidth
        val finalHeight = if (height > 0) height else constraints.minHeight

        // Example: width 100 with incoming width 0..80 gives 100..100, which can exceed the
        // incoming maximum. Height 50 with maxHeight 40 lowers the minimum height to 40.
        val newConstraints = constraints.copy(
            minWidth = finalWidth,
            maxWidth = if (width > 0) max(width, constraints.minWidth) else constraints.maxWidth,
            minHeight = finalHeight.coerceAtMost(constraints.maxHeight)
        )

        val placeable = measurable.measure(newConstraints)

        // The reported size is the child's measured size, not the requested width and height.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
