/*
 * Supplies a 16 by 16 vector icon of three outlined towers in the theme's icon color, built from
 * five filled paths. Four small NonZero rectangles come first. Then a single EvenOdd path draws an
 * outer silhouette with three inner contours cut out of it, which leaves walls one unit thick. The
 * rectangles lie inside one of those cut-outs, so they stay visible. provide() delegates to
 * buildSkyscrapers() with the theme color, which is read during composition, and every call builds
 * a new ImageVector.
 */
package app.icons6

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
import app.theme.ThemeLocals

class SkyscrapersIcon : IconProvider {
    @Composable
    override fun provide(): ImageVector {
        return buildSkyscrapers()
    }

    /**
     * Pass a color to draw the same geometry in another tint; by default the color is read from
     * the theme each time this runs.
     */
    @Composable
    fun buildSkyscrapers(color: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        // The viewport matches the 16 dp default size, so one unit is one dp. The shapes span
        // roughly x 0.459 to 15.5423 and y 1 to 15.
        return ImageVector.Builder(
            name = "Skyscrapers",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // First of four identical bars drawn as separate paths. Each is 1.5417 wide (4.1673 -
            // 2.6256) and 1 tall, with tops at y 3.1667, 5.3333, 7.5 and 9.6667, so each gap
            // between bars is 1.1667. The bars sit inside the left tower's hole, which spans x
            // 1.459 to 6.959, where the EvenOdd path leaves no fill.
            path(
                fill = SolidColor(color),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                moveTo(2.6256f, 3.1667f)
                lineTo(4.1673f, 3.1667f)
                lineTo(4.1673f, 4.1667f)
                lineTo(2.6256f, 4.1667f)
                lineTo(2.6256f, 3.1667f)
                close()
            }
            path(
                fill = SolidColor(color),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                moveTo(4.1673f, 5.3333f)
                lineTo(2.6256f, 5.3333f)
                lineTo(2.6256f, 6.3333f)
                lineTo(4.1673f, 6.3333f)
                lineTo(4.1673f, 5.3333f)
                close()
            }
            path(
                fill = SolidColor(color),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                moveTo(4.1673f, 7.5f)
                lineTo(2.6256f, 7.5f)
                lineTo(2.6256f, 8.5f)
                lineTo(4.1673f, 8.5f)
                lineTo(4.1673f, 7.5f)
                close()
            }
            path(
                fill = SolidColor(color),
                pathFillType = PathFillType.NonZero,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                moveTo(2.6256f, 9.6667f)
                lineTo(4.1673f, 9.6667f)
                lineTo(4.1673f, 10.6667f)
                lineTo(2.6256f, 10.6667f)
                lineTo(2.6256f, 9.6667f)
                close()
            }
            // EvenOdd turns each inner contour below into a hole no matter which way it is wound.
            // Under NonZero, the result would depend on each contour's direction.
            path(
                fill = SolidColor(color),
                pathFillType = PathFillType.EvenOdd,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            ) {
                // Outer silhouette: a left tower spanning x 0.459 to 7.959 from y 1, and a right
                // tower spanning 9.1257 to 15.5423 from y 3.1667. The two are joined by a step at
                // y 7.5 and rest on a base at y 15. The top corners have radius 1.0417, for
                // example 1.5007 - 0.459.
                moveTo(1.5007f, 1.0f)
                curveTo(0.9254f, 1.0f, 0.459f, 1.4664f, 0.459f, 2.0417f)
                verticalLineTo(14.5f)
                curveTo(0.459f, 14.7761f, 0.6828f, 15.0f, 0.959f, 15.0f)
                horizontalLineTo(10.7051f)
                lineTo(10.709f, 15.0f)
                horizontalLineTo(15.0423f)
                curveTo(15.3185f, 15.0f, 15.5423f, 14.7761f, 15.5423f, 14.5f)
                verticalLineTo(4.2083f)
                curveTo(15.5423f, 3.633f, 15.0759f, 3.1667f, 14.5006f, 3.1667f)
                horizontalLineTo(10.1673f)
                curveTo(9.592f, 3.1667f, 9.1257f, 3.633f, 9.1257f, 4.2083f)
                verticalLineTo(7.5f)
                horizontalLineTo(7.959f)
                verticalLineTo(2.0417f)
                curveTo(7.959f, 1.4664f, 7.4926f, 1.0f, 6.9173f, 1.0f)
                horizontalLineTo(1.5007f)
                close()
                // Left tower hole, spanning x 1.459 to 6.959 down to y 14. Its right edge steps in
                // to x 5.334 twice, leaving solid bars at y 3.1667 to 4.1667 and 5.3333 to 6.3333.
                // Below y 7.5 the hole stops at x 5.334, where the middle tower's left wall
                // begins.
                moveTo(6.959f, 7.5f)
                verticalLineTo(6.3333f)
                lineTo(5.334f, 6.3333f)
                verticalLineTo(5.3333f)
                lineTo(6.959f, 5.3333f)
                verticalLineTo(4.1667f)
                lineTo(5.334f, 4.1667f)
                verticalLineTo(3.1667f)
                lineTo(6.959f, 3.1667f)
                verticalLineTo(2.0417f)
                curveTo(6.959f, 2.0187f, 6.9403f, 2.0f, 6.9173f, 2.0f)
                horizontalLineTo(1.5007f)
                curveTo(1.4776f, 2.0f, 1.459f, 2.0187f, 1.459f, 2.0417f)
                verticalLineTo(14.0f)
                horizontalLineTo(5.334f)
                verticalLineTo(8.5417f)
                curveTo(5.334f, 7.9664f, 5.8004f, 7.5f, 6.3757f, 7.5f)
                horizontalLineTo(6.959f)
                close()
                // Right tower hole, spanning x 10.1256 to 14.5423 down to y 14. Its right edge
                // steps in to x 12.3756 three times, leaving bars one unit tall at y 5.3333, 7.5
                // and 9.6667. Below y 7.5 its left edge moves out to x 11.209, the middle tower's
                // right wall.
                moveTo(10.1256f, 7.5f)
                horizontalLineTo(10.1673f)
                curveTo(10.7426f, 7.5f, 11.209f, 7.9664f, 11.209f, 8.5417f)
                verticalLineTo(14.0f)
                horizontalLineTo(14.5423f)
                verticalLineTo(10.6667f)
                lineTo(12.3756f, 10.6667f)
                verticalLineTo(9.6667f)
                lineTo(14.5423f, 9.6667f)
                verticalLineTo(8.5f)
                lineTo(12.3756f, 8.5f)
                verticalLineTo(7.5f)
                lineTo(14.5423f, 7.5f)
                verticalLineTo(6.3333f)
                lineTo(12.3756f, 6.3333f)
                verticalLineTo(5.3333f)
                lineTo(14.5423f, 5.3333f)
                verticalLineTo(4.2083f)
                curveTo(14.5423f, 4.1853f, 14.5237f, 4.1667f, 14.5006f, 4.1667f)
                horizontalLineTo(10.1673f)
                curveTo(10.1443f, 4.1667f, 10.1256f, 4.1853f, 10.1256f, 4.2083f)
                verticalLineTo(7.5f)
                close()
                // Middle tower hole, spanning x 6.334 to 10.209 and y 8.5 to 14. Its walls are the
                // one-unit strips from 5.334 to 6.334 and from 10.209 to 11.209 left between the
                // holes. Its right edge steps in to x 8.0423, leaving bars at y 9.6667 and
                // 11.8333.
                moveTo(6.334f, 8.5417f)
                curveTo(6.334f, 8.5187f, 6.3527f, 8.5f, 6.3757f, 8.5f)
                horizontalLineTo(10.1673f)
                curveTo(10.1903f, 8.5f, 10.209f, 8.5187f, 10.209f, 8.5417f)
                verticalLineTo(9.6667f)
                lineTo(8.0423f, 9.6667f)
                verticalLineTo(10.6667f)
                lineTo(10.209f, 10.6667f)
                verticalLineTo(11.8333f)
                lineTo(8.0423f, 11.8333f)
                verticalLineTo(12.8333f)
                lineTo(10.209f, 12.8333f)
                verticalLineTo(14.0f)
                horizontalLineTo(6.334f)
                verticalLineTo(8.5417f)
                close()
            }
        }.build()
    }
}
