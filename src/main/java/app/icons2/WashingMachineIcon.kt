/*
 * Draws a 16 by 16 outlined washing machine as a Compose vector in the theme's icon tint: a
 * cabinet frame, a small bar at the top right and a round door with a wavy band across it.
 * getImageVector hands off to createWashingMachineIcon, whose default color is read from
 * LocalThemeColors, so it must run inside a composition. Three separate paths are added in order,
 * each with its own fill rule, and every call builds a new ImageVector.
 */
package app.icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconProvider
import app.theme.LocalThemeColors

class WashingMachineIcon : IconProvider {

    @Composable
    override fun getImageVector(): ImageVector = createWashingMachineIcon()

    @Composable
    fun createWashingMachineIcon(
        color: Color = LocalThemeColors.current.iconTint,
    ): ImageVector {
        return ImageVector.Builder(
            name = "WashingMachine",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Even-odd turns the two inner door regions below into holes inside the outer circle,
            // so only the door ring and the wavy band between them stay filled.
            path(
                fill = SolidColor(color),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer door circle is centred at (8, 8.5833) with radius 4.5833; control
                // points sit 2.5313 (about 0.5523 × radius) from each quadrant end.
                moveTo(8.0f, 4.0f)
                curveTo(5.4687f, 4.0f, 3.4167f, 6.052f, 3.4167f, 8.5833f)
                curveTo(3.4167f, 11.1146f, 5.4687f, 13.1667f, 8.0f, 13.1667f)
                curveTo(10.5313f, 13.1667f, 12.5833f, 11.1146f, 12.5833f, 8.5833f)
                curveTo(12.5833f, 6.052f, 10.5313f, 4.0f, 8.0f, 4.0f)
                close()
                // Upper hole: the top of an inner circle of radius 3.5833, closed by a wave from
                // about (11.57, 8.89) to (4.48, 9.23); the ring left between the two circles is 1
                // unit wide.
                moveTo(4.4167f, 8.5833f)
                curveTo(4.4167f, 6.6043f, 6.021f, 5.0f, 8.0f, 5.0f)
                curveTo(9.979f, 5.0f, 11.5833f, 6.6043f, 11.5833f, 8.5833f)
                curveTo(11.5833f, 8.6868f, 11.5789f, 8.7893f, 11.5703f, 8.8906f)
                curveTo(11.0363f, 9.433f, 10.5938f, 9.8333f, 9.7143f, 9.8333f)
                curveTo(9.2866f, 9.8333f, 8.8286f, 9.6116f, 8.2273f, 9.3047f)
                lineTo(8.1772f, 9.279f)
                curveTo(7.6438f, 9.0064f, 6.979f, 8.6667f, 6.2857f, 8.6667f)
                curveTo(5.4936f, 8.6667f, 4.9252f, 8.9117f, 4.4752f, 9.232f)
                curveTo(4.4368f, 9.0217f, 4.4167f, 8.8048f, 4.4167f, 8.5833f)
                close()
                // Lower hole: the bottom arc of the inner circle, closed by a second wave that
                // runs 1 unit below the first (y 10.8333 against 9.8333 near x 9.71), leaving the
                // filled band between them.
                moveTo(4.8192f, 10.2351f)
                curveTo(5.4165f, 11.3828f, 6.6167f, 12.1667f, 8.0f, 12.1667f)
                curveTo(9.2386f, 12.1667f, 10.3305f, 11.5382f, 10.9741f, 10.5828f)
                curveTo(10.6257f, 10.7356f, 10.2146f, 10.8333f, 9.7143f, 10.8333f)
                curveTo(9.021f, 10.8333f, 8.3562f, 10.4935f, 7.8228f, 10.2209f)
                lineTo(7.7727f, 10.1953f)
                curveTo(7.1714f, 9.8884f, 6.7134f, 9.6667f, 6.2857f, 9.6667f)
                curveTo(5.6249f, 9.6667f, 5.2108f, 9.8926f, 4.8192f, 10.2351f)
                close()
            }
            // This is a single rectangle, 2.1667 wide and 1 high, so NonZero fills it the same as
            // even-odd would.
            path(
                fill = SolidColor(color),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(10.4167f, 2.8333f)
                lineTo(12.5833f, 2.8333f)
                verticalLineTo(3.8333f)
                lineTo(10.4167f, 3.8333f)
                verticalLineTo(2.8333f)
                close()
            }
            // The outer cabinet outline runs from 1 to 15 by 0.5 to 15.5 with corner radius
            // 1.2778; the inner one that follows becomes a hole under even-odd.
            path(
                fill = SolidColor(color),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(2.2778f, 0.5f)
                curveTo(1.5721f, 0.5f, 1.0f, 1.0721f, 1.0f, 1.7778f)
                verticalLineTo(14.2222f)
                curveTo(1.0f, 14.9279f, 1.5721f, 15.5f, 2.2778f, 15.5f)
                horizontalLineTo(13.7222f)
                curveTo(14.4279f, 15.5f, 15.0f, 14.9279f, 15.0f, 14.2222f)
                verticalLineTo(1.7778f)
                curveTo(15.0f, 1.0721f, 14.4279f, 0.5f, 13.7222f, 0.5f)
                horizontalLineTo(2.2778f)
                close()
                // The inner radius 0.2778 is the outer radius minus the 1-unit inset, so the frame
                // keeps an even width through the corners.
                moveTo(2.0f, 1.7778f)
                curveTo(2.0f, 1.6244f, 2.1244f, 1.5f, 2.2778f, 1.5f)
                horizontalLineTo(13.7222f)
                curveTo(13.8756f, 1.5f, 14.0f, 1.6244f, 14.0f, 1.7778f)
                verticalLineTo(14.2222f)
                curveTo(14.0f, 14.3756f, 13.8756f, 14.5f, 13.7222f, 14.5f)
                horizontalLineTo(2.2778f)
                curveTo(2.1244f, 14.5f, 2.0f, 14.3756f, 2.0f, 14.2222f)
                verticalLineTo(1.7778f)
                close()
            }
        }.build()
    }
}
