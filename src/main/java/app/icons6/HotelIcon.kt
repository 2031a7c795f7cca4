/*
 * Builds a 16 by 16 dp vector icon from four filled paths inside one group that applies no
 * transform or clip. create() fulfils IconProvider by calling buildVector with no argument, so the
 * fill colour comes from the theme's icon colour; a direct caller of buildVector can pass any
 * other colour. Three of the paths are thin solid bars filled with the nonzero rule. The fourth
 * holds an outer outline plus nested contours and uses the even-odd rule, so nesting alone decides
 * which areas are painted. Both methods are composable, and each call builds a new ImageVector.
 */
package app.icons6

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

/**
 * Keeps no fields, so one instance can serve every caller, and HotelIconHolder hands out a single
 * cached instance.
 */
class HotelIcon  : IconProvider {
    /**
     * Composable because buildVector's default colour is read from the theme, which has to happen
     * during composition.
     */
    @Composable
    override fun create(): ImageVector {
        return buildVector()
    }

    /**
     * The default is evaluated on every call that omits the colour, reading the theme's icon
     * colour at that moment; passing a colour skips the lookup, and every path below is filled
     * with that same colour.
     */
    @Composable
    fun buildVector(
        color: Color = ThemeLocals.localColors().current.iconColor()
    ): ImageVector {
        // The viewport matches the default size, so one path unit is one dp at default size; drawn
        // at 24 dp, each unit scales by 1.5, and the one-unit bars become 1.5 dp thick.
        return ImageVector.Builder(
            name          = "Hotel",
            defaultWidth  = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight= 16f
        ).apply {
            // Rotation 0, scale 1, zero translation and an empty clip list draw the paths exactly
            // as if they were not grouped, so the pivot values have no effect.
            group(
                name          = "",
                rotate        = 0f,
                pivotX        = 0f,
                pivotY        = 0f,
                scaleX        = 1f,
                scaleY        = 1f,
                translationX  = 0f,
                translationY  = 0f,
                clipPathData  = emptyList()
            ) {
                // First bar is a rectangle from x 6.3461 to 9.6538 and y 2.8077 to 3.8077, one
                // unit tall. With stroke null, the stroke width, cap, join and miter settings here
                // and in the other paths change nothing; only the fill is painted.
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1.0f,
                    stroke              = null,
                    strokeAlpha         = 1.0f,
                    strokeLineWidth     = 0.0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4.0f,
                    pathFillType        = PathFillType.NonZero,
                    pathBuilder         = {
                        moveTo(6.3461f, 2.8077f)
                        lineTo(6.3461f, 3.8077f)
                        lineTo(9.6538f, 3.8077f)
                        verticalLineTo(2.8077f)
                        lineTo(6.3461f, 2.8077f)
                        close()
                    }
                )
                // Second bar spans x 5.7692 to 10.2308 at y 5.1154 to 6.1154, wider than the first
                // but centred on the same x of 8.
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1.0f,
                    stroke              = null,
                    strokeAlpha         = 1.0f,
                    strokeLineWidth     = 0.0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4.0f,
                    pathFillType        = PathFillType.NonZero,
                    pathBuilder         = {
                        moveTo(5.7692f, 5.1154f)
                        lineTo(10.2308f, 5.1154f)
                        verticalLineTo(6.1154f)
                        lineTo(5.7692f, 6.1154f)
                        verticalLineTo(5.1154f)
                        close()
                    }
                )
                // Third bar has the second bar's width at y 7.4231 to 8.4231. It is traced in the
                // opposite direction, which the nonzero rule ignores for a single closed contour.
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1.0f,
                    stroke              = null,
                    strokeAlpha         = 1.0f,
                    strokeLineWidth     = 0.0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4.0f,
                    pathFillType        = PathFillType.NonZero,
                    pathBuilder         = {
                        moveTo(5.7692f, 7.4231f)
                        verticalLineTo(8.4231f)
                        lineTo(10.2308f, 8.4231f)
                        verticalLineTo(7.4231f)
                        lineTo(5.7692f, 7.4231f)
                        close()
                    }
                )
                // Even-odd fill paints a point only when it lies inside an odd number of these
                // five contours. The first is the outer outline. The second is the central block's
                // interior inset one unit, notched from x 5.7692 to 10.2308 below y 9.7308. The
                // third sits inside that notch. The last two are the side interiors, whose edges
                // step in to x 2.1539 and 13.8462 at y 7.4231 to 8.4231 and 9.7308 to 10.7308. For
                // example, (6.2, 12) is inside only the outline and is painted, while (8, 12) is
                // also inside the third contour and stays empty.
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1.0f,
                    stroke              = null,
                    strokeAlpha         = 1.0f,
                    strokeLineWidth     = 0.0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4.0f,
                    pathFillType        = PathFillType.EvenOdd,
                    pathBuilder         = {
                        moveTo(4.5385f, 0.5f)
                        curveTo(3.9437f, 0.5f, 3.4615f, 0.9822f, 3.4615f, 1.5769f)
                        verticalLineTo(5.1154f)
                        horizontalLineTo(1.0769f)
                        curveTo(0.4822f, 5.1154f, 0.0f, 5.5975f, 0.0f, 6.1923f)
                        verticalLineTo(14.2692f)
                        curveTo(0.0f, 14.864f, 0.4822f, 15.3462f, 1.0769f, 15.3462f)
                        horizontalLineTo(6.2663f)
                        lineTo(6.2692f, 15.3462f)
                        horizontalLineTo(9.7308f)
                        lineTo(9.7337f, 15.3462f)
                        horizontalLineTo(14.9231f)
                        curveTo(15.5178f, 15.3462f, 16.0f, 14.864f, 16.0f, 14.2692f)
                        verticalLineTo(6.1923f)
                        curveTo(16.0f, 5.5975f, 15.5178f, 5.1154f, 14.9231f, 5.1154f)
                        horizontalLineTo(12.5385f)
                        verticalLineTo(1.5769f)
                        curveTo(12.5385f, 0.9822f, 12.0563f, 0.5f, 11.4615f, 0.5f)
                        horizontalLineTo(4.5385f)
                        close()
                        moveTo(10.2308f, 14.3462f)
                        horizontalLineTo(11.4615f)
                        curveTo(11.504f, 14.3462f, 11.5385f, 14.3117f, 11.5385f, 14.2692f)
                        verticalLineTo(1.5769f)
                        curveTo(11.5385f, 1.5344f, 11.504f, 1.5f, 11.4615f, 1.5f)
                        horizontalLineTo(4.5385f)
                        curveTo(4.496f, 1.5f, 4.4615f, 1.5344f, 4.4615f, 1.5769f)
                        verticalLineTo(14.2692f)
                        curveTo(4.4615f, 14.3117f, 4.496f, 14.3462f, 4.5385f, 14.3462f)
                        horizontalLineTo(5.7692f)
                        verticalLineTo(10.2308f)
                        curveTo(5.7692f, 9.9546f, 5.9931f, 9.7308f, 6.2692f, 9.7308f)
                        horizontalLineTo(9.7308f)
                        curveTo(10.0069f, 9.7308f, 10.2308f, 9.9546f, 10.2308f, 10.2308f)
                        verticalLineTo(14.3462f)
                        close()
                        moveTo(9.2308f, 14.3462f)
                        horizontalLineTo(6.7692f)
                        verticalLineTo(10.7308f)
                        horizontalLineTo(9.2308f)
                        verticalLineTo(14.3462f)
                        close()
                        moveTo(1.0769f, 6.1154f)
                        horizontalLineTo(3.4615f)
                        verticalLineTo(14.2692f)
                        curveTo(3.4615f, 14.2951f, 3.4625f, 14.3208f, 3.4642f, 14.3462f)
                        horizontalLineTo(1.0769f)
                        curveTo(1.0344f, 14.3462f, 1.0f, 14.3117f, 1.0f, 14.2692f)
                        verticalLineTo(10.7308f)
                        horizontalLineTo(2.1539f)
                        lineTo(2.1539f, 9.7308f)
                        horizontalLineTo(1.0f)
                        verticalLineTo(8.4231f)
                        horizontalLineTo(2.1539f)
                        lineTo(2.1539f, 7.4231f)
                        horizontalLineTo(1.0f)
                        verticalLineTo(6.1923f)
                        curveTo(1.0f, 6.1498f, 1.0344f, 6.1154f, 1.0769f, 6.1154f)
                        close()
                        moveTo(14.9231f, 14.3462f)
                        horizontalLineTo(12.5358f)
                        curveTo(12.5375f, 14.3208f, 12.5385f, 14.2951f, 12.5385f, 14.2692f)
                        verticalLineTo(6.1154f)
                        horizontalLineTo(14.9231f)
                        curveTo(14.9656f, 6.1154f, 15.0f, 6.1498f, 15.0f, 6.1923f)
                        verticalLineTo(7.4231f)
                        lineTo(13.8462f, 7.4231f)
                        verticalLineTo(8.4231f)
                        lineTo(15.0f, 8.4231f)
                        verticalLineTo(9.7308f)
                        lineTo(13.8462f, 9.7308f)
                        verticalLineTo(10.7308f)
                        lineTo(15.0f, 10.7308f)
                        verticalLineTo(14.2692f)
                        curveTo(15.0f, 14.3117f, 14.9656f, 14.3462f, 14.9231f, 14.3462f)
                        close()
                    }
                )
            }
        }.build()
    }

}
