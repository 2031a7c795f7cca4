/*
 * Supplies a 16 by 16 dp vector through the IconProvider contract, with create() delegating to
 * createHolidayPark and its palette-derived default tint. createHolidayPark opens a builder and
 * adds one group holding three even-odd paths that share the same colour and stroke settings. The
 * three paths draw one outline at three positions, one on top and two side by side below it. Each
 * has an outer contour, a hole inset by one unit and a small rectangular cutout, so the shapes
 * differ only in their coordinates and, for the last, in drawing direction.
 */
package app.icons6

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

/**
 * Has no fields; the single shared instance is kept by the holidayParkIcon property, and each
 * create call still builds a fresh vector.
 */
class HolidayParkIcon : IconProvider {

    /**
     * Omits the colour, so the default iconColor from the theme palette applies; callers wanting
     * another tint call createHolidayPark with it.
     */
    @Composable
    override fun create(): ImageVector {
        return createHolidayPark()
    }

    // Builds a new vector on every call, tinted with the given colour.
    @Composable
    fun createHolidayPark(
        color: Color = ThemeLocals.localPalette().current.iconColor
    ): ImageVector {
        // Viewport and default size are both 16, so path units equal dp at the default size. The
        // builder is filled through apply with the group and path DSL calls, and build() then
        // produces the vector.
        return ImageVector.Builder(
            name = "HolidayPark",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // An empty name, EmptyPath clip, zero translation and rotation, and unit scale make
            // this group an identity transform, so the child paths render at their own
            // coordinates.
            group(
                name = "",
                clipPathData = EmptyPath,
                translationX = 0f,
                translationY = 0f,
                rotate = 0f,
                scaleX = 1f,
                scaleY = 1f,
                pivotX = 0f,
                pivotY = 0f
            ) {
                // The top shape's outer contour spans x 4.2967 to 11.7418 and y about 0.6 (apex
                // near x 8.02) to 7.9458. Its inset hole rises around a notch, so the block x
                // 6.4451 to 9.5934 from y 4.2603 downward stays painted. The last contour cuts the
                // rectangle x 7.4451 to 8.5934, y 5.2603 to 6.9458 out of that block. For example,
                // (8, 3) is inside two contours and clear, (8, 5) is inside one and painted, and
                // (8, 6) is inside two and clear.
                path(
                    fill = SolidColor(color),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                    pathBuilder = {
                        moveTo(5.3338f, 7.9458f)
                        curveTo(4.761f, 7.9458f, 4.2967f, 7.4815f, 4.2967f, 6.9087f)
                        verticalLineTo(3.3397f)
                        curveTo(4.2967f, 2.9845f, 4.4784f, 2.654f, 4.7784f, 2.4638f)
                        lineTo(7.4638f, 0.7609f)
                        curveTo(7.8029f, 0.5459f, 8.2356f, 0.5459f, 8.5746f, 0.7609f)
                        lineTo(11.2601f, 2.4638f)
                        curveTo(11.56f, 2.654f, 11.7418f, 2.9845f, 11.7418f, 3.3397f)
                        verticalLineTo(6.9087f)
                        curveTo(11.7418f, 7.4815f, 11.2774f, 7.9458f, 10.7047f, 7.9458f)
                        horizontalLineTo(5.3338f)
                        close()
                        moveTo(7.9994f, 1.6054f)
                        curveTo(8.0115f, 1.5977f, 8.027f, 1.5977f, 8.0391f, 1.6054f)
                        lineTo(10.7245f, 3.3083f)
                        curveTo(10.7353f, 3.3151f, 10.7418f, 3.327f, 10.7418f, 3.3397f)
                        verticalLineTo(6.9087f)
                        curveTo(10.7418f, 6.9292f, 10.7252f, 6.9458f, 10.7047f, 6.9458f)
                        horizontalLineTo(9.5934f)
                        verticalLineTo(4.7603f)
                        curveTo(9.5934f, 4.4842f, 9.3696f, 4.2603f, 9.0934f, 4.2603f)
                        horizontalLineTo(6.9451f)
                        curveTo(6.6689f, 4.2603f, 6.4451f, 4.4842f, 6.4451f, 4.7603f)
                        verticalLineTo(6.9458f)
                        horizontalLineTo(5.3338f)
                        curveTo(5.3133f, 6.9458f, 5.2967f, 6.9292f, 5.2967f, 6.9087f)
                        verticalLineTo(3.3397f)
                        curveTo(5.2967f, 3.327f, 5.3032f, 3.3151f, 5.3139f, 3.3083f)
                        lineTo(7.9994f, 1.6054f)
                        close()
                        moveTo(7.4451f, 6.9458f)
                        horizontalLineTo(8.5934f)
                        verticalLineTo(5.2603f)
                        horizontalLineTo(7.4451f)
                        verticalLineTo(6.9458f)
                        close()
                    }
                )
                // The same shape as the first path, shifted by (-4.2967, +7.5192). Its start point
                // (1.0371, 15.465) equals (5.3338 - 4.2967, 7.9458 + 7.5192), so keeping the
                // shapes alike means applying any edit to each one with its offset.
                path(
                    fill = SolidColor(color),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                    pathBuilder = {
                        moveTo(1.0371f, 15.465f)
                        curveTo(0.4643f, 15.465f, 0f, 15.0007f, 0f, 14.4279f)
                        verticalLineTo(10.8589f)
                        curveTo(0f, 10.5037f, 0.1817f, 10.1733f, 0.4817f, 9.9831f)
                        lineTo(3.1671f, 8.2801f)
                        curveTo(3.5062f, 8.0651f, 3.9389f, 8.0651f, 4.2779f, 8.2801f)
                        lineTo(6.9634f, 9.9831f)
                        curveTo(7.2633f, 10.1733f, 7.4451f, 10.5037f, 7.4451f, 10.8589f)
                        verticalLineTo(14.4279f)
                        curveTo(7.4451f, 15.0007f, 6.9807f, 15.465f, 6.408f, 15.465f)
                        horizontalLineTo(1.0371f)
                        close()
                        moveTo(3.7027f, 9.1246f)
                        curveTo(3.7148f, 9.1169f, 3.7303f, 9.1169f, 3.7424f, 9.1246f)
                        lineTo(6.4278f, 10.8276f)
                        curveTo(6.4386f, 10.8344f, 6.4451f, 10.8462f, 6.4451f, 10.8589f)
                        verticalLineTo(14.4279f)
                        curveTo(6.4451f, 14.4484f, 6.4285f, 14.465f, 6.408f, 14.465f)
                        horizontalLineTo(5.2967f)
                        verticalLineTo(12.2796f)
                        curveTo(5.2967f, 12.0034f, 5.0729f, 11.7796f, 4.7967f, 11.7796f)
                        horizontalLineTo(2.6484f)
                        curveTo(2.3722f, 11.7796f, 2.1484f, 12.0034f, 2.1484f, 12.2796f)
                        verticalLineTo(14.465f)
                        horizontalLineTo(1.0371f)
                        curveTo(1.0166f, 14.465f, 1f, 14.4484f, 1f, 14.4279f)
                        verticalLineTo(10.8589f)
                        curveTo(1f, 10.8462f, 1.0065f, 10.8344f, 1.0172f, 10.8276f)
                        lineTo(3.7027f, 9.1246f)
                        close()
                        moveTo(3.1484f, 14.465f)
                        horizontalLineTo(4.2967f)
                        verticalLineTo(12.7796f)
                        horizontalLineTo(3.1484f)
                        verticalLineTo(14.465f)
                        close()
                    }
                )
                // The same shape shifted by (+4.2967, +7.5192); for example, the right edge is
                // 11.7418 + 4.2967 = 16.0385. It is traced from the bottom-left corner rightward,
                // opposite to the other two, but EvenOdd fill ignores direction, so it paints the
                // same way.
                path(
                    fill = SolidColor(color),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                    pathBuilder = {
                        moveTo(9.6305f, 15.465f)
                        horizontalLineTo(15.0014f)
                        curveTo(15.5742f, 15.465f, 16.0385f, 15.0007f, 16.0385f, 14.4279f)
                        verticalLineTo(10.8589f)
                        curveTo(16.0385f, 10.5037f, 15.8567f, 10.1733f, 15.5568f, 9.9831f)
                        lineTo(12.8713f, 8.2801f)
                        curveTo(12.5323f, 8.0651f, 12.0996f, 8.0651f, 11.7605f, 8.2801f)
                        lineTo(9.0751f, 9.9831f)
                        curveTo(8.7752f, 10.1733f, 8.5934f, 10.5037f, 8.5934f, 10.8589f)
                        verticalLineTo(14.4279f)
                        curveTo(8.5934f, 15.0007f, 9.0577f, 15.465f, 9.6305f, 15.465f)
                        close()
                        moveTo(12.3358f, 9.1246f)
                        curveTo(12.3237f, 9.1169f, 12.3082f, 9.1169f, 12.2961f, 9.1246f)
                        lineTo(9.6106f, 10.8276f)
                        curveTo(9.5999f, 10.8344f, 9.5934f, 10.8462f, 9.5934f, 10.8589f)
                        verticalLineTo(14.4279f)
                        curveTo(9.5934f, 14.4484f, 9.61f, 14.465f, 9.6305f, 14.465f)
                        horizontalLineTo(10.7418f)
                        verticalLineTo(12.2796f)
                        curveTo(10.7418f, 12.0034f, 10.9656f, 11.7796f, 11.2418f, 11.7796f)
                        horizontalLineTo(13.3901f)
                        curveTo(13.6663f, 11.7796f, 13.8901f, 12.0034f, 13.8901f, 12.2796f)
                        verticalLineTo(14.465f)
                        horizontalLineTo(15.0014f)
                        curveTo(15.0219f, 14.465f, 15.0385f, 14.4484f, 15.0385f, 14.4279f)
                        verticalLineTo(10.8589f)
                        curveTo(15.0385f, 10.8462f, 15.032f, 10.8344f, 15.0212f, 10.8276f)
                        lineTo(12.3358f, 9.1246f)
                        close()
                        moveTo(12.8901f, 14.465f)
                        horizontalLineTo(11.7418f)
                        verticalLineTo(12.7796f)
                        horizontalLineTo(12.8901f)
                        verticalLineTo(14.465f)
                        close()
                    }
                )
            }
        }.build()
    }
}
