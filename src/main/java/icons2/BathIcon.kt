/*
 * Produces a 16 by 16 dp vector image in which every shape is filled with one color, by default
 * the icon color of the current theme. create() satisfies IconProvider by calling buildIcon() with
 * that default. buildIcon() lays out one untransformed group holding an even-odd path with two
 * closed contours, followed by twelve small NonZero quadrilaterals. Each call builds a new
 * ImageVector, and nothing here caches it. Because the default color reads a composition local,
 * both functions must run inside composition.
 */
package icons2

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
import icons.IconProvider
import theme.ThemeLocals

/**
 * Holds no state, so any instance draws the same image; BathIconKt hands out one shared instance.
 */
class BathIcon: IconProvider {
    /**
     * Passes no argument, so buildIcon resolves its color from ThemeLocals.current wherever
     * create() is composed.
     */
    @Composable
    override fun create(): ImageVector {
        return buildIcon()
    }

    /**
     * The color parameter lets callers draw the same shapes in a color other than the theme's. All
     * thirteen paths use SolidColor(color) at full alpha with no stroke, so the result is one flat
     * silhouette.
     */
    @Composable
    fun buildIcon(
        color: Color = ThemeLocals.current.iconColor()
    ): ImageVector {
        // Viewport and default size are both 16, so one path unit is one dp at default size. Drawn
        // at 24 dp, a unit becomes 1.5 dp.
        return ImageVector.Builder(
            name          = "Bath",
            defaultWidth  = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight= 16f
        ).apply {
            // Only wraps the paths. The empty clip, origin pivot and the builder's default
            // rotation, scale and translation leave every coordinate as written.
            group(
                name = "",
                clipPathData = emptyList(),
                pivotX = 0f, pivotY = 0f,
            ) {
                // path #1
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.EvenOdd,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // The first contour starts at the foot of a vertical bar spanning x 0.8789 to
                    // 1.8789, which makes it 1 unit wide, and climbs to y 3.1407.
                    moveTo(1.8789f, 16.01f)
                    verticalLineTo(3.1407f)
                    // This is the inner arc over the bar's top. The matching outer arc near the
                    // contour's end runs exactly 1 unit outside it, through x 0.8789 and y 0.3008,
                    // so the curved band stays 1 unit thick.
                    curveTo(1.8789f, 2.1245f, 2.7027f, 1.3008f, 3.7188f, 1.3008f)
                    curveTo(4.5277f, 1.3008f, 5.2147f, 1.8228f, 5.4612f, 2.5483f)
                    // Sweeps from (5.4612, 2.5483) down to (3.6303, 7.8245), forming the left side
                    // of the closed region that subpath #2 hollows out.
                    curveTo(3.5317f, 3.5185f, 2.7115f, 5.854f, 3.6303f, 7.8245f)
                    lineTo(3.8775f, 8.3546f)
                    curveTo(3.9942f, 8.6049f, 4.2917f, 8.7132f, 4.542f, 8.5965f)
                    // Straight base edge of that region, with dx 6.3619 and dy -2.9667, which
                    // gives about 2.14 units across for each unit up.
                    lineTo(10.9039f, 5.6298f)
                    curveTo(11.1542f, 5.5132f, 11.2625f, 5.2157f, 11.1458f, 4.9654f)
                    lineTo(10.8986f, 4.4352f)
                    // Arcs from the base's right end back up to (6.4036, 2.2126), closing the
                    // region's top before the contour turns outward.
                    curveTo(10.0897f, 2.7006f, 8.1979f, 1.8166f, 6.4036f, 2.2126f)
                    curveTo(6.019f, 1.0999f, 4.9622f, 0.3008f, 3.7188f, 0.3008f)
                    curveTo(2.1504f, 0.3008f, 0.8789f, 1.5722f, 0.8789f, 3.1407f)
                    // Runs back down the bar's outer edge to y 16.01 and closes along the bottom.
                    verticalLineTo(16.01f)
                    horizontalLineTo(1.8789f)
                    close()
                    // subpath #2
                    moveTo(9.9923f, 4.8579f)
                    // The second contour lies inside the region bounded by the first. Under
                    // EvenOdd its area is crossed by two boundaries and stays unfilled, so only a
                    // band remains. The hole's base edge is parallel to the outer base edge and
                    // sits 1.0 unit above it.
                    lineTo(10.0282f, 4.9349f)
                    lineTo(4.5725f, 7.4789f)
                    lineTo(4.5366f, 7.4019f)
                    // Two arcs meet at (5.9924, 3.402) to round the hole's top. EvenOdd cuts the
                    // hole whatever its winding, whereas NonZero would need it wound against the
                    // first contour.
                    curveTo(3.8341f, 5.8953f, 4.4859f, 4.1045f, 5.9924f, 3.402f)
                    curveTo(7.499f, 2.6995f, 9.2898f, 3.3513f, 9.9923f, 4.8579f)
                    close()
                }

                // path #2
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Twelve separate rectangles, each 1 by 1.2925 units, follow in four runs of
                    // three. Here the first edge has dx 0.4421 and dy 1.2145, so its length is
                    // sqrt(0.1955 + 1.475), about 1.2925. The second edge has dx -0.9397 and dy
                    // 0.342, giving length 1. Each is one simple contour, so NonZero fills it
                    // whatever its winding.
                    moveTo(7.8969f, 8.8898f)
                    lineTo (8.339f, 10.1043f)
                    lineTo (7.3993f, 10.4463f)
                    lineTo (6.9572f, 9.2318f)
                    lineTo (7.8969f, 8.8898f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Wound opposite to the previous rectangle, which changes nothing under
                    // NonZero. The step from the previous rectangle's far corner (8.339, 10.1043)
                    // to this near corner (8.6953, 11.0992) is about 1.057 units along the same
                    // direction.
                    moveTo(9.1374f, 12.3138f)
                    lineTo (8.6953f, 11.0992f)
                    lineTo (7.7557f, 11.4413f)
                    lineTo (8.1977f, 12.6558f)
                    lineTo (9.1374f, 12.3138f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Third in the run, again about 1.057 units past the previous end at (9.1374,
                    // 12.3138), so the run spans y 8.8898 to 14.865.
                    moveTo(9.4936f, 13.3085f)
                    lineTo (9.9356f, 14.523f)
                    lineTo (8.9959f, 14.865f)
                    lineTo (8.5539f, 13.6505f)
                    lineTo (9.4936f, 13.3085f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Second run, at a different tilt. The long edge has dx -0.6463 and dy
                    // -1.1193, and the short edge dx -0.866 and dy 0.5, about 1.73 units down per
                    // unit across.
                    moveTo(10.4841f, 9.0080f)
                    lineTo (9.8378f, 7.8887f)
                    lineTo (8.9718f, 8.3887f)
                    lineTo (9.618f, 9.5080f)
                    lineTo (10.4841f, 9.0080f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    moveTo(11.0130f, 9.9223f)
                    lineTo (11.6593f, 11.0417f)
                    lineTo (10.7932f, 11.5417f)
                    lineTo (10.1470f, 10.4223f)
                    lineTo (11.0130f, 9.9223f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    moveTo(12.8339f, 13.0756f)
                    lineTo (12.1877f, 11.9563f)
                    lineTo (11.3217f, 12.4563f)
                    lineTo (11.9679f, 13.5756f)
                    lineTo (12.8339f, 13.0756f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Third run, with a long edge of dx 0.7413 and dy 1.0588. At about 1.43 units
                    // down per unit across, it is the shallowest of the four.
                    moveTo(11.8049f, 6.6301f)
                    lineTo (12.5462f, 7.6889f)
                    lineTo (11.7270f, 8.2625f)
                    lineTo (10.9857f, 7.2037f)
                    lineTo (11.8049f, 6.6301f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    moveTo(13.9116f, 9.6338f)
                    lineTo (13.1703f, 8.575f)
                    lineTo (12.3511f, 9.1486f)
                    lineTo (13.0925f, 10.2074f)
                    lineTo (13.9116f, 9.6338f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    moveTo(14.5306f, 10.5227f)
                    lineTo (15.2719f, 11.5815f)
                    lineTo (14.4527f, 12.1550f)
                    lineTo (13.7114f, 11.0963f)
                    lineTo (14.5306f, 10.5227f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Fourth run and the steepest, with a long edge of dx -0.3345 and dy -1.2485,
                    // about 3.73 units per unit across.
                    moveTo(6.0294f, 10.9194f)
                    lineTo (5.6949f, 9.6709f)
                    lineTo (4.7290f, 9.9298f)
                    lineTo (5.0635f, 11.1782f)
                    lineTo (6.0294f, 10.9194f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    moveTo(6.3078f, 11.9669f)
                    lineTo (6.6424f, 13.2153f)
                    lineTo (5.6764f, 13.4741f)
                    lineTo (5.3419f, 12.2257f)
                    lineTo (6.3078f, 11.9669f)
                    close()
                }
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.NonZero,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // Its corners reach y 15.7703, the lowest point of all twelve rectangles.
                    moveTo(7.2550f, 15.5114f)
                    lineTo (6.9205f, 14.2630f)
                    lineTo (5.9546f, 14.5218f)
                    lineTo (6.2891f, 15.7703f)
                    lineTo (7.2550f, 15.5114f)
                    close()
                }
            }
        }.build()
    }
}
