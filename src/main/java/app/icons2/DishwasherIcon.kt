/*
 * Supplies a 16-by-16 vector icon in one flat color through IconProvider. getIcon delegates to the
 * composable builder method, which adds six filled paths to a 16-unit viewport and returns the
 * built ImageVector. The color defaults to locScheme.current.iconColor(), read during composition.
 * Every path shares that one SolidColor, so drawing order has no visible effect. A new vector is
 * built on each call; nothing is cached here.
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
import iconkit.IconProvider
import theme.locScheme

class DishwasherIcon: IconProvider {
    /**
     * Inside the class this bare call binds to the member function below, not the constructor,
     * since only the function returns ImageVector; it uses the default color.
     */
    @Composable
    override fun getIcon(): ImageVector = DishwasherIcon()

    /**
     * Any Color passed here recolors all six paths at once. Viewport and default size are both 16,
     * so one path unit is one dp: x = 6.9167 lands 6.9167 dp from the left edge.
     */
    @Composable
    fun DishwasherIcon(color: Color = locScheme.current.iconColor()): ImageVector {
        return ImageVector.Builder(
            name = "Dishwasher",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // First of three equal bars, each 2.1667 wide and 1 tall on y 2.8333 to 3.8333. This
            // one spans x 6.9167 to 9.0833, centered on x 8; the next two start at 3.4167 and
            // 10.4167, leaving 1.3334 between bars. Stroke is null and its width zero, so every
            // shape is drawn by fill only.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.9167f, 2.8333f)
                lineTo(9.0833f, 2.8333f)
                lineTo(9.0833f, 3.8333f)
                lineTo(6.9167f, 3.8333f)
                lineTo(6.9167f, 2.8333f)
                close()
            }
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.4167f, 2.8333f)
                lineTo(5.5833f, 2.8333f)
                verticalLineTo(3.8333f)
                lineTo(3.4167f, 3.8333f)
                lineTo(3.4167f, 2.8333f)
                close()
            }
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12.5833f, 2.8333f)
                lineTo(10.4167f, 2.8333f)
                verticalLineTo(3.8333f)
                lineTo(12.5833f, 3.8333f)
                verticalLineTo(2.8333f)
                close()
            }
            // Even-odd fill makes the second subpath a hole in the first. The outer shape is 4.5
            // wide (3.4167 to 7.9167) with rounded top corners. It narrows to a 1-wide stem
            // (5.1667 to 6.1667) and ends in a 3.5-wide base on y 12.1667 to 13.1667.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(3.4167f, 6.25f)
                curveTo(3.4167f, 5.9739f, 3.6405f, 5.75f, 3.9167f, 5.75f)
                horizontalLineTo(7.4167f)
                curveTo(7.6928f, 5.75f, 7.9167f, 5.9739f, 7.9167f, 6.25f)
                verticalLineTo(8.5833f)
                curveTo(7.9167f, 9.6541f, 7.1687f, 10.5502f, 6.1667f, 10.7776f)
                verticalLineTo(12.1667f)
                horizontalLineTo(7.4167f)
                verticalLineTo(13.1667f)
                horizontalLineTo(3.9167f)
                verticalLineTo(12.1667f)
                horizontalLineTo(5.1667f)
                verticalLineTo(10.7776f)
                curveTo(4.1647f, 10.5502f, 3.4167f, 9.6541f, 3.4167f, 8.5833f)
                verticalLineTo(6.25f)
                close()
                // The hole is 2.5 wide (4.4167 to 6.9167), and its two bottom curves bend around
                // (5.6667, 8.5833) with radius 1.25. This leaves a wall 1 unit thick at the sides
                // and top: outer top 5.75, inner top 6.75.
                moveTo(4.4167f, 6.75f)
                verticalLineTo(8.5833f)
                curveTo(4.4167f, 9.2737f, 4.9763f, 9.8333f, 5.6667f, 9.8333f)
                curveTo(6.357f, 9.8333f, 6.9167f, 9.2737f, 6.9167f, 8.5833f)
                verticalLineTo(6.75f)
                horizontalLineTo(4.4167f)
                close()
            }
            // A 1-wide vertical bar at x 9.25 to 10.25 runs from y 5.6667 to 13.25. A loop bulges
            // right from it to x 12.5833 between y 6.3333 and 12.5833, with outer corner radius
            // 2.25.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(9.25f, 13.25f)
                horizontalLineTo(10.25f)
                verticalLineTo(12.5833f)
                horizontalLineTo(10.3333f)
                curveTo(11.576f, 12.5833f, 12.5833f, 11.576f, 12.5833f, 10.3333f)
                verticalLineTo(8.5833f)
                curveTo(12.5833f, 7.3407f, 11.576f, 6.3333f, 10.3333f, 6.3333f)
                horizontalLineTo(10.25f)
                verticalLineTo(5.6667f)
                horizontalLineTo(9.25f)
                verticalLineTo(13.25f)
                close()
                // The hole starts on the bar's right edge at x 10.25 and reaches x 11.5833. That
                // makes the loop wall 1 unit thick (12.5833 minus 11.5833), with inner corner
                // radius 1.25.
                moveTo(10.25f, 7.3333f)
                verticalLineTo(11.5833f)
                horizontalLineTo(10.3333f)
                curveTo(11.0237f, 11.5833f, 11.5833f, 11.0237f, 11.5833f, 10.3333f)
                verticalLineTo(8.5833f)
                curveTo(11.5833f, 7.893f, 11.0237f, 7.3333f, 10.3333f, 7.3333f)
                horizontalLineTo(10.25f)
                close()
            }
            // The outer rounded rectangle spans x 1 to 15 and y 0.5 to 15.5, with corner radius
            // 1.2778. Even-odd fill cuts out the inner one, which spans 2 to 14 by 1.5 to 14.5
            // with radius 0.2778. The result is a 1-unit border with a 0.5 margin above and below.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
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
