/*
 * Builds a 16 by 16 dp vector image in which every path is filled with one tint color and has no
 * stroke. getIcon hands out buildIcon with its default tint, which is read from
 * ThemeLocals.localColors.current.iconColor, so both must run during composition. Each call
 * assembles and builds a fresh ImageVector, and nothing is kept between calls. The drawing is one
 * group of three paths: two small rectangles with nonzero fill and one compound outline whose
 * inner contours become holes through even-odd fill.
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
import jd.ThemeLocals
import nd.IconProvider

class CastleIcon : IconProvider {

    /**
     * Passes no argument, so the tint is the theme's iconColor at the time of composition.
     */
    @Composable
    override fun getIcon(): ImageVector = buildIcon()

    /**
     * The viewport equals the default size, so one path unit maps to one dp unless the image is
     * drawn at another size. A caller-supplied tint replaces the theme lookup for all three paths.
     */
    @Composable
    public fun buildIcon(tint: Color = ThemeLocals.localColors.current.iconColor): ImageVector = ImageVector.Builder(
        name = "Castle",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        // The group sets no transform or clip, so the paths below draw directly in viewport
        // coordinates.
        group {
            // Filled rectangle spanning x 11.4969 to 12.486 and y 9.5821 to 13.5869, about 0.989
            // wide and 4.005 tall.
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.4969f, 9.5821f)
                verticalLineTo(13.5869f)
                horizontalLineTo(12.486f)
                verticalLineTo(9.5821f)
                horizontalLineTo(11.4969f)
                close()
            }
            // Same size as the rectangle above. Their centres, 3.9819 and 11.9915, average to
            // 7.9867, the x of the outline's top point, so the pair sits symmetric about that
            // line.
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.4874f, 13.5869f)
                lineTo(3.4874f, 9.5821f)
                horizontalLineTo(4.4764f)
                verticalLineTo(13.5869f)
                horizontalLineTo(3.4874f)
                close()
            }
            // Three subpaths share this path. With even-odd fill a point is painted only when it
            // lies inside an odd number of them, so the second and third contours, each inside the
            // first, punch holes instead of adding fill.
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(8.4161f, 0.755f)
                // These two curves round off the top point at (7.9867, 0.5059) instead of leaving
                // a sharp corner.
                curveTo(8.328f, 0.6009f, 8.1642f, 0.5059f, 7.9867f, 0.5059f)
                curveTo(7.8092f, 0.5059f, 7.6454f, 0.6009f, 7.5573f, 0.755f)
                lineTo(5.2689f, 4.7598f)
                curveTo(5.2262f, 4.8345f, 5.2037f, 4.9191f, 5.2037f, 5.0052f)
                verticalLineTo(7.3712f)
                horizontalLineTo(3.9043f)
                // The edge steps up from y 7.3712 to 6.1494 and back in runs 0.989 wide (3.9043 -
                // 2.9153), and the same pattern repeats on the right side.
                verticalLineTo(6.1494f)
                horizontalLineTo(2.9153f)
                verticalLineTo(7.3712f)
                horizontalLineTo(1.0437f)
                lineTo(1.0437f, 6.1494f)
                horizontalLineTo(0.0547f)
                verticalLineTo(10.4894f)
                curveTo(0.0547f, 10.7722f, 0.1671f, 11.0435f, 0.3671f, 11.2436f)
                lineTo(1.1762f, 12.0527f)
                curveTo(1.1907f, 12.0672f, 1.1989f, 12.087f, 1.1989f, 12.1075f)
                verticalLineTo(15.3033f)
                curveTo(1.1989f, 15.5764f, 1.4203f, 15.7978f, 1.6934f, 15.7978f)
                horizontalLineTo(6.2704f)
                curveTo(6.5435f, 15.7978f, 6.7649f, 15.5764f, 6.7649f, 15.3033f)
                verticalLineTo(11.8706f)
                // These two curves form a half-circle centred at (7.9867, 11.8706) with radius
                // 1.2218, from x 6.7649 to 9.2085 and topping out at y 10.6487. This leaves an
                // opening in the bottom edge.
                curveTo(6.7649f, 11.1958f, 7.3119f, 10.6487f, 7.9867f, 10.6487f)
                curveTo(8.6615f, 10.6487f, 9.2085f, 11.1958f, 9.2085f, 11.8706f)
                verticalLineTo(15.3033f)
                curveTo(9.2085f, 15.5764f, 9.4299f, 15.7978f, 9.703f, 15.7978f)
                horizontalLineTo(14.28f)
                curveTo(14.5531f, 15.7978f, 14.7745f, 15.5764f, 14.7745f, 15.3033f)
                verticalLineTo(11.5354f)
                curveTo(14.7745f, 11.5148f, 14.7827f, 11.4951f, 14.7972f, 11.4806f)
                lineTo(15.6063f, 10.6715f)
                curveTo(15.8063f, 10.4714f, 15.9187f, 10.2001f, 15.9187f, 9.9172f)
                lineTo(15.9187f, 6.1495f)
                horizontalLineTo(14.9297f)
                verticalLineTo(7.3712f)
                horizontalLineTo(13.0581f)
                verticalLineTo(6.1494f)
                horizontalLineTo(12.0691f)
                verticalLineTo(7.3712f)
                horizontalLineTo(10.7697f)
                verticalLineTo(5.0052f)
                curveTo(10.7697f, 4.9191f, 10.7472f, 4.8345f, 10.7045f, 4.7598f)
                lineTo(8.4161f, 0.755f)
                close()
                // The inner contour follows the outer one about 0.989 units in. For example, its
                // left wall is at x 1.0437 against the outer 0.0547, which gives the outline the
                // same thickness as the rectangles.
                moveTo(6.1927f, 6.0718f)
                verticalLineTo(7.8658f)
                curveTo(6.1927f, 8.1389f, 5.9714f, 8.3603f, 5.6982f, 8.3603f)
                horizontalLineTo(1.0437f)
                verticalLineTo(10.4894f)
                curveTo(1.0437f, 10.5099f, 1.0519f, 10.5297f, 1.0664f, 10.5442f)
                lineTo(1.8755f, 11.3533f)
                curveTo(2.0756f, 11.5534f, 2.1879f, 11.8247f, 2.1879f, 12.1075f)
                verticalLineTo(14.8087f)
                horizontalLineTo(5.7758f)
                verticalLineTo(11.8706f)
                // The inner arch shares the centre but has radius 2.2109 (7.9867 - 5.7758), about
                // 0.989 more than the outer arch, so the band around the opening keeps the common
                // thickness.
                curveTo(5.7758f, 10.6495f, 6.7657f, 9.6597f, 7.9867f, 9.6597f)
                curveTo(9.2077f, 9.6597f, 10.1976f, 10.6495f, 10.1976f, 11.8706f)
                verticalLineTo(14.8087f)
                horizontalLineTo(13.7855f)
                verticalLineTo(11.5354f)
                curveTo(13.7855f, 11.2525f, 13.8978f, 10.9812f, 14.0979f, 10.7812f)
                lineTo(14.907f, 9.9721f)
                curveTo(14.9215f, 9.9576f, 14.9297f, 9.9378f, 14.9297f, 9.9172f)
                verticalLineTo(8.3603f)
                horizontalLineTo(10.2752f)
                curveTo(10.0021f, 8.3603f, 9.7807f, 8.1389f, 9.7807f, 7.8658f)
                verticalLineTo(6.0718f)
                horizontalLineTo(6.1927f)
                close()
                // Triangle with corners (9.75, 5.0828), (7.9867, 1.9971) and (6.2235, 5.0828). It
                // lies wholly above the second contour, whose top is y 6.0718, so the two holes
                // stay separate with a filled strip between them.
                moveTo(9.75f, 5.0828f)
                lineTo(7.9867f, 1.9971f)
                lineTo(6.2235f, 5.0828f)
                horizontalLineTo(9.75f)
                close()
            }
        }
    }.build()
}
