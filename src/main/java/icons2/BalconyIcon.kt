/*
 * Builds a 16×16 vector icon for IconSet.Balcony from one path filled with the even-odd rule. An
 * outer outline sets the filled area, and eight closed rectangles inside it cut holes, leaving the
 * frame and bars. getVector passes the theme's icon colour to buildVector, and each call builds a
 * new ImageVector.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

class BalconyIcon : IconProvider {

    @Composable
    override fun getVector(): ImageVector = buildVector()

    @Composable
    fun buildVector(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector =
        ImageVector.Builder(
            name = "Balcony",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // EvenOdd opens the holes, because a point inside both the outline and a rectangle is
            // crossed twice and left empty. For example, (4, 12) lies inside the lower outline (x
            // 2.1154 to 13.8846) and inside the first rectangle (x 3.1154 to 4.8077), so it stays
            // blank. The point (5.3, 12) sits in the 1-unit gap before the next rectangle and is
            // filled.
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(x = 4.2308f, y = 0.5f)
                // Rounds the corner with radius 0.5: each control point sits about 0.276 from its
                // end point, roughly 0.552 of the radius, the usual cubic quarter-circle
                // approximation. The other outer corners use the same curve.
                curveTo(x1 = 3.9546f, y1 = 0.5f, x2 = 3.7308f, y2 = 0.7239f, x3 = 3.7308f, y3 = 1.0f)
                verticalLineTo(y = 8.0385f)
                // Between y = 8.0385 and 9.0385 the outline widens to x = 1 and x = 15, a 1-unit
                // band wider than both the upper part (3.7308 to 12.2692) and the lower part
                // (2.1154 to 13.8846).
                horizontalLineTo(x = 1.0f)
                verticalLineTo(y = 9.0385f)
                horizontalLineTo(x = 2.1154f)
                verticalLineTo(y = 15.0f)
                curveTo(x1 = 2.1154f, y1 = 15.2762f, x2 = 2.3392f, y2 = 15.5f, x3 = 2.6154f, y3 = 15.5f)
                horizontalLineTo(x = 13.3846f)
                curveTo(x1 = 13.6608f, y1 = 15.5f, x2 = 13.8846f, y2 = 15.2762f, x3 = 13.8846f, y3 = 15.0f)
                verticalLineTo(y = 9.0385f)
                horizontalLineTo(x = 15.0f)
                verticalLineTo(y = 8.0385f)
                horizontalLineTo(x = 12.2692f)
                verticalLineTo(y = 1.0f)
                curveTo(x1 = 12.2692f, y1 = 0.7239f, x2 = 12.0454f, y2 = 0.5f, x3 = 11.7692f, y3 = 0.5f)
                horizontalLineTo(x = 4.2308f)
                close()
                moveTo(x = 3.1154f, y = 14.5f)
                verticalLineTo(y = 9.0385f)
                horizontalLineTo(x = 4.8077f)
                lineTo(x = 4.8077f, y = 14.5f)
                horizontalLineTo(x = 3.1154f)
                close()
                // This rectangle turns right then up, the opposite order to the first one. It is
                // wound the same way as the outer outline, so under NonZero it would stay filled.
                moveTo(x = 5.8077f, y = 14.5f)
                horizontalLineTo(x = 7.5f)
                lineTo(x = 7.5f, y = 9.0385f)
                horizontalLineTo(x = 5.8077f)
                lineTo(x = 5.8077f, y = 14.5f)
                close()
                moveTo(x = 8.5f, y = 14.5f)
                horizontalLineTo(x = 10.1923f)
                verticalLineTo(y = 9.0385f)
                horizontalLineTo(x = 8.5f)
                lineTo(x = 8.5f, y = 14.5f)
                close()
                moveTo(x = 12.8846f, y = 14.5f)
                horizontalLineTo(x = 11.1923f)
                verticalLineTo(y = 9.0385f)
                horizontalLineTo(x = 12.8846f)
                verticalLineTo(y = 14.5f)
                close()
                // The four upper rectangles form a 2×2 grid of holes, each 2.7692 square, split by
                // 1-unit bars at x 7.5 to 8.5 and y 4.2692 to 5.2692.
                moveTo(x = 4.7308f, y = 8.0385f)
                verticalLineTo(y = 5.2692f)
                horizontalLineTo(x = 7.5f)
                verticalLineTo(y = 8.0385f)
                horizontalLineTo(x = 4.7308f)
                close()
                moveTo(x = 8.5f, y = 8.0385f)
                horizontalLineTo(x = 11.2692f)
                verticalLineTo(y = 5.2692f)
                horizontalLineTo(x = 8.5f)
                verticalLineTo(y = 8.0385f)
                close()
                moveTo(x = 8.5f, y = 4.2692f)
                horizontalLineTo(x = 11.2692f)
                verticalLineTo(y = 1.5f)
                horizontalLineTo(x = 8.5f)
                verticalLineTo(y = 4.2692f)
                close()
                moveTo(x = 7.5f, y = 4.2692f)
                horizontalLineTo(x = 4.7308f)
                verticalLineTo(y = 1.5f)
                horizontalLineTo(x = 7.5f)
                verticalLineTo(y = 4.2692f)
                close()
            }
        }.build()
}
