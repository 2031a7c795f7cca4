/*
 * Supplies a 16 by 16 vector icon made of two filled shapes in the theme's icon color: an outlined
 * hull with a cabin and slot above it, and a wavy band along the bottom. provide() is the
 * IconProvider entry point and calls buildShip() with its default color. That default is read from
 * the theme while the function runs, so both calls must happen inside a composable. Each call
 * builds a new ImageVector, and nothing here keeps it.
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

class ShipIcon : IconProvider {
    /**
     * Takes no color, so the icon always follows the theme's icon color at the moment it is
     * composed.
     */
    @Composable
    override fun provide(): ImageVector {
        return buildShip()
    }

    /**
     * Pass a color to draw the same geometry in another tint; otherwise the theme color is looked
     * up through .current each time this runs.
     */
    @Composable
    fun buildShip(color: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        // The viewport equals the 16 dp default size, so one path unit is one dp at that size, and
        // every coordinate below lies between 0 and 16.
        return ImageVector.Builder(
            name = "Ship",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // EvenOdd is what makes the three inner contours below into holes, because a point
            // inside an odd number of contours is filled. With NonZero, a hole would only appear
            // if its contour were wound opposite to the outer one. Stroke is null, so only the
            // fill is drawn and the stroke settings have no effect.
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
                // Outer contour: down the right side to the widest point at x 14.0887, along the
                // bottom at y 12.2667, up the left side, then over the top tab whose upper edge is
                // at y 0.5.
                moveTo(10.8554f, 1.6333f)
                horizontalLineTo(11.6205f)
                curveTo(12.1685f, 1.6333f, 12.6274f, 2.0486f, 12.6819f, 2.5939f)
                lineTo(13.0707f, 6.4826f)
                lineTo(13.3964f, 6.5802f)
                curveTo(13.9877f, 6.7576f, 14.3054f, 7.3984f, 14.0887f, 7.9765f)
                lineTo(12.7394f, 11.5745f)
                curveTo(12.5833f, 11.9909f, 12.1853f, 12.2667f, 11.7406f, 12.2667f)
                horizontalLineTo(4.5927f)
                curveTo(4.1481f, 12.2667f, 3.7501f, 11.9909f, 3.594f, 11.5745f)
                lineTo(2.2447f, 7.9765f)
                curveTo(2.0279f, 7.3984f, 2.3456f, 6.7576f, 2.9369f, 6.5802f)
                lineTo(3.2626f, 6.4826f)
                lineTo(3.6514f, 2.5939f)
                curveTo(3.706f, 2.0486f, 4.1648f, 1.6333f, 4.7128f, 1.6333f)
                horizontalLineTo(5.478f)
                curveTo(5.6891f, 0.9758f, 6.3057f, 0.5f, 7.0333f, 0.5f)
                horizontalLineTo(9.3f)
                curveTo(10.0277f, 0.5f, 10.6442f, 0.9758f, 10.8554f, 1.6333f)
                close()
                // First hole: its lower edge peaks at y 5.1033 in the middle and drops to 6.1717
                // at the sides. Its top curves down to y 3.7667 under the tab, which leaves a
                // solid band there.
                moveTo(5.478f, 2.6333f)
                horizontalLineTo(4.7128f)
                curveTo(4.6786f, 2.6333f, 4.6499f, 2.6593f, 4.6465f, 2.6934f)
                lineTo(4.2987f, 6.1717f)
                lineTo(7.8602f, 5.1033f)
                curveTo(8.0601f, 5.0433f, 8.2732f, 5.0433f, 8.4732f, 5.1033f)
                lineTo(12.0347f, 6.1717f)
                lineTo(11.6868f, 2.6934f)
                curveTo(11.6834f, 2.6593f, 11.6548f, 2.6333f, 11.6205f, 2.6333f)
                horizontalLineTo(10.8554f)
                curveTo(10.6442f, 3.2908f, 10.0277f, 3.7667f, 9.3f, 3.7667f)
                horizontalLineTo(7.0333f)
                curveTo(6.3057f, 3.7667f, 5.6891f, 3.2908f, 5.478f, 2.6333f)
                close()
                // Rounded slot inside that solid band, spanning 6.4 to 9.9333 in x and 1.5 to
                // 2.7667 in y. Its ends are half-circles of radius 0.6333, for example 9.3 +
                // 0.6333 = 9.9333.
                moveTo(6.4f, 2.1333f)
                curveTo(6.4f, 1.7836f, 6.6835f, 1.5f, 7.0333f, 1.5f)
                horizontalLineTo(9.3f)
                curveTo(9.6498f, 1.5f, 9.9333f, 1.7836f, 9.9333f, 2.1333f)
                curveTo(9.9333f, 2.4831f, 9.6498f, 2.7667f, 9.3f, 2.7667f)
                horizontalLineTo(7.0333f)
                curveTo(6.6836f, 2.7667f, 6.4f, 2.4831f, 6.4f, 2.1333f)
                close()
                // Hull interior: its bottom at y 11.2667 sits one unit above the outer bottom at
                // 12.2667, so the hull is left as an outline one unit thick. Its top at y 6.0611
                // lies about one unit below the first hole's peak.
                moveTo(8.1858f, 6.0611f)
                curveTo(8.1733f, 6.0574f, 8.16f, 6.0574f, 8.1475f, 6.0611f)
                lineTo(3.2243f, 7.5381f)
                curveTo(3.1873f, 7.5492f, 3.1675f, 7.5892f, 3.181f, 7.6253f)
                lineTo(4.5303f, 11.2234f)
                curveTo(4.54f, 11.2494f, 4.5649f, 11.2667f, 4.5927f, 11.2667f)
                horizontalLineTo(11.7406f)
                curveTo(11.7684f, 11.2667f, 11.7933f, 11.2494f, 11.8031f, 11.2234f)
                lineTo(13.1523f, 7.6253f)
                curveTo(13.1659f, 7.5892f, 13.146f, 7.5492f, 13.1091f, 7.5381f)
                lineTo(8.1858f, 6.0611f)
                close()
            }
            // A single contour with no holes, so NonZero fills it exactly as EvenOdd would.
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
                // Top edge of the wave band: dips centred at x 6.375, 9.625 and 12.875 are pairs
                // of quarter-circles of radius 1.125. Each arc's control points sit 0.6213 from
                // its ends, which is 1.125 × 0.5523, the usual cubic factor for a circular arc.
                moveTo(5.25f, 13.75f)
                curveTo(5.25f, 14.3713f, 5.7537f, 14.875f, 6.375f, 14.875f)
                curveTo(6.9963f, 14.875f, 7.5f, 14.3713f, 7.5f, 13.75f)
                horizontalLineTo(8.5f)
                curveTo(8.5f, 14.3713f, 9.0037f, 14.875f, 9.625f, 14.875f)
                curveTo(10.2463f, 14.875f, 10.75f, 14.3713f, 10.75f, 13.75f)
                horizontalLineTo(11.75f)
                curveTo(11.75f, 14.3713f, 12.2537f, 14.875f, 12.875f, 14.875f)
                curveTo(13.4963f, 14.875f, 14.0f, 14.3713f, 14.0f, 13.75f)
                horizontalLineTo(15.0f)
                // The lower edge at y 15.875 lies one unit below the dips and runs right to left
                // as scallops. The scallops meet in points at y 15.1194 under x 11.25, 8 and 4.75.
                // The outer end arcs have radius 2.125, for example 15 - 12.875.
                curveTo(15.0f, 14.9236f, 14.0486f, 15.875f, 12.875f, 15.875f)
                curveTo(12.2231f, 15.875f, 11.6398f, 15.5815f, 11.25f, 15.1194f)
                curveTo(10.8602f, 15.5815f, 10.2769f, 15.875f, 9.625f, 15.875f)
                curveTo(8.9731f, 15.875f, 8.3898f, 15.5815f, 8.0f, 15.1194f)
                curveTo(7.6102f, 15.5815f, 7.0269f, 15.875f, 6.375f, 15.875f)
                curveTo(5.7231f, 15.875f, 5.1398f, 15.5815f, 4.75f, 15.1194f)
                curveTo(4.3602f, 15.5815f, 3.7769f, 15.875f, 3.125f, 15.875f)
                curveTo(1.9514f, 15.875f, 1.0f, 14.9236f, 1.0f, 13.75f)
                // This last dip is centred at x 3.125 and brings the band back to its start at x
                // 5.25.
                horizontalLineTo(2.0f)
                curveTo(2.0f, 14.3713f, 2.5037f, 14.875f, 3.125f, 14.875f)
                curveTo(3.7463f, 14.875f, 4.25f, 14.3713f, 4.25f, 13.75f)
                horizontalLineTo(5.25f)
                close()
            }
        }.build()
    }
}
