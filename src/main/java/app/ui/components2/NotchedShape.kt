/*
 * Supplies a `Shape` shaped like a speech badge: a rounded rectangle whose bottom edge carries a
 * downward-pointing triangular notch. Each `createOutline` call converts the four `Dp` settings to
 * pixels with the current density and passes them to `createNotchPath`. `createNotchPath` traces
 * the outline in pixel space. `borderShape` returns the same shape, so a border drawn with it
 * matches the fill.
 */
package app.ui.components2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.teldevo.ui.theme.foundation.HtgShapeProvider
import units.dpToPx

class NotchedShape(
    private val bottomOffset: Dp = Dp.Unspecified,
    private val notchWidth: Dp = Dp.Unspecified,
    private val cornerRadius: Dp = Dp.Unspecified,
    private val notchOffset: Dp = Dp.Unspecified
) : HtgShapeProvider {

    /** The outline the badge border follows: the same notched shape. */
    val borderShape: Shape get() = shape

    /**
     * The shape object is created once, but the `Dp` values are converted on every outline
     * request, so a density change is picked up.
     */
    override val shape: Shape = object : Shape {

        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            val bo = dpToPx(bottomOffset, density)
            val nw = dpToPx(notchWidth, density)
            // `arcTo` takes the arc's bounding square, so the radius is doubled into a diameter.
            val cr = dpToPx(cornerRadius, density) * 2
            val no = dpToPx(notchOffset, density)
            val path = createNotchPath(
                height = size.height,
                width = size.width,
                bottomOffset = bo,
                notchWidth = nw,
                cornerDiameter = cr,
                notchOffset = no
            )
            return Outline.Generic(path)
        }

    }

    /**
     * Builds a rounded rectangle whose bottom edge has a triangular notch pointing down,
     * centered horizontally and shifted by [notchOffset].
     */
    fun createNotchPath(
        height: Float,
        width: Float,
        bottomOffset: Float,
        notchWidth: Float,
        cornerDiameter: Float,
        notchOffset: Float = 0f
    ): Path {
        val path = Path()
        // The path begins at the top of the top-left corner arc and sweeps counter-clockwise on
        // screen to its left side.
        path.arcTo(Rect(0f, 0f, cornerDiameter, cornerDiameter), -90f, -90f, false)
        // The body stops `bottomOffset` above the bottom, and the notch fills that strip. For
        // example, height 100, offset 10 and diameter 16 give `bottomArcTop` 74 and `bodyBottom`
        // 90.
        val bottomArcTop = height - (bottomOffset + cornerDiameter)
        val bodyBottom = height - bottomOffset
        // This arc runs from the left side to the bottom of the bottom-left corner; the left edge
        // is joined in automatically.
        path.arcTo(Rect(0f, bottomArcTop, cornerDiameter, bodyBottom), -180f, -90f, false)
        val centerX = width / 2
        val halfNotch = notchWidth / 2
        // These three points trace the notch. For example, width 200, `notchWidth` 20 and offset 5
        // give (95,90), then the tip at (105,100), then (115,90).
        path.lineTo(centerX - halfNotch + notchOffset, bodyBottom)
        path.lineTo(centerX + notchOffset, height)
        path.lineTo(centerX + halfNotch + notchOffset, bodyBottom)
        val rightArcLeft = width - cornerDiameter
        // This arc runs from the bottom of the bottom-right corner up to its right side.
        path.arcTo(Rect(rightArcLeft, bottomArcTop, width, bodyBottom), 90f, -90f, false)
        path.arcTo(Rect(rightArcLeft, 0f, width, cornerDiameter), 0f, -90f, false)
        // The top edge runs back to the first arc's starting point, `cornerDiameter / 2` from the
        // left.
        path.lineTo(cornerDiameter / 2, 0f)
        return path
    }

}
