/*
 * Builds a 16×16 vector icon from four tinted filled paths and exposes it through IconProvider;
 * create passes no tint, so the palette default applies. Three paths are simple closed shapes
 * filled with NonZero: a chevron band near the top and two small rectangles placed as mirror
 * images about x=8. The fourth path is one outer outline with five inner subpaths that EvenOdd
 * turns into cutouts. Each build call makes a new ImageVector, and every path has fill
 * SolidColor(tint) and no stroke.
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
import iconapi.IconProvider
import theme.ThemeLocals

/**
 * Implements IconProvider by passing no tint to the builder, so the color always comes from the
 * theme palette default.
 */
public class GarageIcon : IconProvider {
    @Composable
    override fun create(): ImageVector = buildGarageIcon()

    /**
     * The tint default is read during composition on each call. An explicit tint recolors all four
     * paths together, because each fill is SolidColor(tint).
     */
    @Composable
    public fun buildGarageIcon(
        tint: Color = ThemeLocals.localPalette().current.iconTint()

    ): ImageVector {
        // The 16×16 viewport equals the 16dp default size, so path coordinates map one unit to one
        // dp at default size.
        return ImageVector.Builder(
            name = "Garage",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // The outer edge rises from (0.2793,3.1859) to a rounded peak near (8,0.99) and falls
            // to (15.7207,3.1859). The inner edge goes through (15.446,4.1474) and meets at
            // (8,2.02). This gives a band about one unit thick, symmetric about x=8
            // (0.2793+15.7207=16).
            path(
                fill = SolidColor(tint)
                        , stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(7.8626f, 1.0192f)
                curveTo(7.9524f, 0.9936f, 8.0476f, 0.9936f, 8.1374f, 1.0192f)
                lineTo(15.7207f, 3.1859f)
                lineTo(15.446f, 4.1474f)
                lineTo(8.0f, 2.02f)
                lineTo(0.554f, 4.1474f)
                lineTo(0.2793f, 3.1859f)
                lineTo(7.8626f, 1.0192f)
                close()
            }
            // This filled rectangle is 2.0833×1 units, spanning x 10.75 to 12.8333 and y 10.2083
            // to 11.2083. The next path is its mirror about x=8 (16−12.8333=3.1667), so changing
            // only one of them breaks the symmetry.
            path(
                fill = SolidColor(tint)
                        , stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.75f, 11.2083f)
                horizontalLineTo(12.8333f)
                lineTo(12.8333f, 10.2083f)
                horizontalLineTo(10.75f)
                verticalLineTo(11.2083f)
                close()
            }
            // This is the mirrored rectangle. It uses explicit lineTo back to its start before
            // close, which gives the same shape as the horizontal and vertical line form above.
            path(
                fill = SolidColor(tint)
                        , stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.1667f, 10.2083f)
                lineTo(5.25f, 10.2083f)
                lineTo(5.25f, 11.2083f)
                lineTo(3.1667f, 11.2083f)
                lineTo(3.1667f, 10.2083f)
                close()
            }
            // Every inner subpath lies inside the outer outline, so under EvenOdd each one is
            // crossed an even number of times and left unfilled. Any detail added here as its own
            // subpath therefore becomes a cutout, not a fill.
            path(
                fill = SolidColor(tint)
                        , stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer outline spans x 1.5417 to 14.4583. Two legs hang from about y=13.32
                // down to y=15, each 3.1666 wide, with corners rounded by 0.5 units (14.5 to
                // 15.0).
                moveTo(13.3019f, 8.2747f)
                curveTo(13.2961f, 8.2599f, 13.2898f, 8.2451f, 13.2832f, 8.2305f)
                lineTo(12.3997f, 6.2669f)
                curveTo(12.144f, 5.6988f, 11.5788f, 5.3333f, 10.9558f, 5.3333f)
                horizontalLineTo(5.0442f)
                curveTo(4.4212f, 5.3333f, 3.856f, 5.6988f, 3.6003f, 6.2669f)
                lineTo(2.7167f, 8.2305f)
                curveTo(2.7102f, 8.2451f, 2.7039f, 8.2599f, 2.698f, 8.2747f)
                curveTo(2.0115f, 8.6269f, 1.5417f, 9.3419f, 1.5417f, 10.1666f)
                verticalLineTo(14.5f)
                curveTo(1.5417f, 14.7762f, 1.7655f, 15.0f, 2.0417f, 15.0f)
                horizontalLineTo(4.2083f)
                curveTo(4.4845f, 15.0f, 4.7083f, 14.7762f, 4.7083f, 14.5f)
                verticalLineTo(13.3215f)
                curveTo(5.8997f, 13.375f, 7.0854f, 13.375f, 7.9765f, 13.375f)
                horizontalLineTo(8.003f)
                curveTo(8.8297f, 13.375f, 9.9045f, 13.375f, 10.998f, 13.3337f)
                curveTo(11.0957f, 13.33f, 11.1936f, 13.326f, 11.2917f, 13.3216f)
                verticalLineTo(14.5f)
                curveTo(11.2917f, 14.7762f, 11.5155f, 15.0f, 11.7917f, 15.0f)
                horizontalLineTo(13.9583f)
                curveTo(14.2345f, 15.0f, 14.4583f, 14.7762f, 14.4583f, 14.5f)
                verticalLineTo(10.1666f)
                curveTo(14.4583f, 9.3419f, 13.9885f, 8.6269f, 13.3019f, 8.2747f)
                close()
                // This cutout lies just below the top of the body, spanning x 3.8983 to 12.1017 at
                // its base and y 6.3333 to 8.0417.
                moveTo(5.0442f, 6.3333f)
                curveTo(4.8147f, 6.3333f, 4.6065f, 6.468f, 4.5123f, 6.6773f)
                lineTo(3.8983f, 8.0417f)
                horizontalLineTo(12.1017f)
                lineTo(11.4877f, 6.6773f)
                curveTo(11.3935f, 6.468f, 11.1853f, 6.3333f, 10.9558f, 6.3333f)
                horizontalLineTo(5.0442f)
                close()
                // These are the small cutouts inside the right and left legs, x 12.2917–13.4583
                // and x 2.5417–3.7083. They mirror each other about x=8.
                moveTo(13.4583f, 13.1461f)
                curveTo(13.085f, 13.1946f, 12.6921f, 13.2327f, 12.2917f, 13.2627f)
                verticalLineTo(14.0f)
                horizontalLineTo(13.4583f)
                verticalLineTo(13.1461f)
                close()
                moveTo(2.5417f, 14.0f)
                verticalLineTo(13.146f)
                curveTo(2.9139f, 13.1944f, 3.3067f, 13.2325f, 3.7083f, 13.2626f)
                verticalLineTo(14.0f)
                horizontalLineTo(2.5417f)
                close()
                // This is the large cutout. Between x≈5.54 and x≈10.46 its lower edge steps up to
                // y≈10.78, which leaves a filled notch. The last subpath then cuts a smaller
                // opening, x 6.64–9.36, out of that notch.
                moveTo(10.4634f, 12.3505f)
                curveTo(10.6281f, 12.346f, 10.794f, 12.3407f, 10.9603f, 12.3344f)
                curveTo(11.8319f, 12.3015f, 12.7016f, 12.2422f, 13.4583f, 12.1371f)
                verticalLineTo(10.1666f)
                curveTo(13.4583f, 9.5453f, 12.9547f, 9.0417f, 12.3333f, 9.0417f)
                horizontalLineTo(3.6667f)
                curveTo(3.0453f, 9.0417f, 2.5417f, 9.5453f, 2.5417f, 10.1666f)
                verticalLineTo(12.1372f)
                curveTo(3.45f, 12.2634f, 4.5129f, 12.3226f, 5.5366f, 12.3504f)
                lineTo(6.3197f, 10.7842f)
                curveTo(6.4962f, 10.4313f, 6.8569f, 10.2083f, 7.2514f, 10.2083f)
                horizontalLineTo(8.7486f)
                curveTo(9.1431f, 10.2083f, 9.5038f, 10.4313f, 9.6803f, 10.7842f)
                lineTo(10.4634f, 12.3505f)
                close()
                moveTo(9.3553f, 12.3702f)
                lineTo(8.7858f, 11.2314f)
                curveTo(8.7788f, 11.2173f, 8.7643f, 11.2083f, 8.7486f, 11.2083f)
                horizontalLineTo(7.2514f)
                curveTo(7.2357f, 11.2083f, 7.2212f, 11.2173f, 7.2142f, 11.2314f)
                lineTo(6.6448f, 12.3701f)
                curveTo(7.1329f, 12.3749f, 7.593f, 12.375f, 8.0f, 12.375f)
                curveTo(8.4053f, 12.375f, 8.8654f, 12.375f, 9.3553f, 12.3702f)
                close()
            }
        }.build()
    }
}
