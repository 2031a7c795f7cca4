/*
 * Builds a 16 by 16 single-colour vector icon from four filled paths added straight to the
 * builder, with no group, following the same IconProvider pattern: create() passes the theme's
 * icon colour to buildIcon(). Three nested arc bands sit above a ring near the bottom centre. All
 * four paths share one SolidColor tint and have no stroke. A new ImageVector is built on every
 * call.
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
import icons.IconProvider
import theme.ThemeLocals

class InternetIcon : IconProvider {
    @Composable
    override fun create(): ImageVector {
        return buildIcon()
    }

    /**
     * The default tint is resolved from the theme during composition; an explicit tint recolours
     * all four paths at once.
     */
    @Composable
    fun buildIcon(
        tint: Color = ThemeLocals.localColors().current.iconColor()
    ): ImageVector {
        return ImageVector.Builder(
            name = "Internet",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Each of the first three paths is one closed band: an upper arc, a short diagonal
            // step, a lower arc back and a step to the start, so NonZero fills it with no holes.
            path(
                "",
                SolidColor(tint),
                1f,
                null,
                1f,
                0f,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4f,
                PathFillType.NonZero
            ) {
                // Widest band. The step from (15.2471, 5.9548) to (15.9542, 5.2476) moves 0.7071
                // in both x and y, a diagonal of one unit, which sets the band's thickness.
                moveTo(0.754f, 5.9548f)
                curveTo(4.7561f, 1.9526f, 11.2449f, 1.9526f, 15.2471f, 5.9548f)
                lineTo(15.9542f, 5.2476f)
                curveTo(11.5615f, 0.855f, 4.4396f, 0.855f, 0.0469f, 5.2476f)
                lineTo(0.754f, 5.9548f)
                close()
            }
            path(
                "",
                SolidColor(tint),
                1f,
                null,
                1f,
                0f,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4f,
                PathFillType.NonZero
            ) {
                // Middle band, spanning x 2.2183 to 13.7827 with the same one-unit step.
                moveTo(2.9254f, 8.1262f)
                curveTo(5.7283f, 5.3233f, 10.2727f, 5.3233f, 13.0756f, 8.1262f)
                lineTo(13.7827f, 7.4191f)
                curveTo(10.5893f, 4.2257f, 5.4118f, 4.2257f, 2.2183f, 7.4191f)
                lineTo(2.9254f, 8.1262f)
                close()
            }
            path(
                "",
                SolidColor(tint),
                1f,
                null,
                1f,
                0f,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4f,
                PathFillType.NonZero
            ) {
                // Smallest band, spanning x 4.3898 to 11.6113. The inner endpoints of all three
                // bands average to about x 8.0005, so the bands share a centre line.
                moveTo(5.0969f, 10.2977f)
                curveTo(6.7005f, 8.694f, 9.3005f, 8.694f, 10.9042f, 10.2977f)
                lineTo(11.6113f, 9.5906f)
                curveTo(9.6171f, 7.5964f, 6.384f, 7.5964f, 4.3898f, 9.5906f)
                lineTo(5.0969f, 10.2977f)
                close()
            }
            // EvenOdd is needed here: the second subpath is a circle of radius 0.5 inside a circle
            // of radius 1.5, both centred on (8.0004, 12.4538). The inner circle becomes a hole,
            // leaving a ring one unit wide.
            path(
                "",
                SolidColor(tint),
                1f,
                null,
                1f,
                0f,
                StrokeCap.Butt,
                StrokeJoin.Miter,
                4f,
                PathFillType.EvenOdd
            ) {
                moveTo(8.0004f, 10.9538f)
                curveTo(7.172f, 10.9538f, 6.5004f, 11.6254f, 6.5004f, 12.4538f)
                curveTo(6.5004f, 13.2823f, 7.172f, 13.9538f, 8.0004f, 13.9538f)
                curveTo(8.8288f, 13.9538f, 9.5004f, 13.2823f, 9.5004f, 12.4538f)
                curveTo(9.5004f, 11.6254f, 8.8288f, 10.9538f, 8.0004f, 10.9538f)
                close()
                moveTo(7.5004f, 12.4538f)
                curveTo(7.5004f, 12.1777f, 7.7243f, 11.9538f, 8.0004f, 11.9538f)
                curveTo(8.2766f, 11.9538f, 8.5004f, 12.1777f, 8.5004f, 12.4538f)
                curveTo(8.5004f, 12.73f, 8.2766f, 12.9538f, 8.0004f, 12.9538f)
                curveTo(7.7243f, 12.9538f, 7.5004f, 12.73f, 7.5004f, 12.4538f)
                close()
            }
        }.build()
    }
}
