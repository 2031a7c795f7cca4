/*
 * Builds a 16 by 16 dp hollow five-pointed star as an ImageVector in the theme's icon color.
 * createIcon calls buildStarEmpty with its default color, which is read from the theme during
 * composition. A single even-odd path holds an outer star and an inner star, so the inner one is
 * cut out and only the outline is painted.
 */
package app.icons3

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
import iconapi.IconProvider

class StarEmptyIcon : IconProvider {
    @Composable
    override fun createIcon(): ImageVector {
        return buildStarEmpty()
    }

    /**
     * color is the Long bit pattern of a Color; toULong gives back the same bits for Color's
     * constructor.
     */
    @Composable
    fun buildStarEmpty(
        color: Long = ThemeLocals.localColors.current.iconColor().value.toLong()
    ): ImageVector {
        return ImageVector.Builder(
            name = "StarEmpty",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // The group uses default parameters, so it applies no rotation, scale or offset.
            group {
                // EvenOdd is what hollows the star: the inner contour overlaps the outer one and
                // is left unpainted.
                path(
                    fill = SolidColor(Color(color.toULong())),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Outer star: the top tip is at (8, 0.53), the side tips are near x 0.41 and
                    // 15.59 at y 6.04, and the bottom tips are near (3.3, 14.95) and (12.7,
                    // 14.95). Each tip is rounded by two curves, while inner corners such as
                    // (10.52, 5.04) stay sharp.
                    moveTo(8.0001f, 0.5313f)
                    curveTo(8.1785f, 0.5313f, 8.3415f, 0.6325f, 8.4205f, 0.7925f)
                    lineTo(10.5156f, 5.0377f)
                    lineTo(15.2005f, 5.7185f)
                    curveTo(15.377f, 5.7442f, 15.5237f, 5.8678f, 15.5789f, 6.0375f)
                    curveTo(15.634f, 6.2072f, 15.588f, 6.3935f, 15.4602f, 6.518f)
                    lineTo(12.0702f, 9.8225f)
                    lineTo(12.8705f, 14.4884f)
                    curveTo(12.9007f, 14.6642f, 12.8284f, 14.842f, 12.684f, 14.9469f)
                    curveTo(12.5397f, 15.0517f, 12.3483f, 15.0656f, 12.1904f, 14.9825f)
                    lineTo(8.0001f, 12.7796f)
                    lineTo(3.8099f, 14.9825f)
                    curveTo(3.6519f, 15.0656f, 3.4606f, 15.0517f, 3.3162f, 14.9469f)
                    curveTo(3.1719f, 14.842f, 3.0996f, 14.6642f, 3.1297f, 14.4884f)
                    lineTo(3.93f, 9.8225f)
                    lineTo(0.54f, 6.518f)
                    curveTo(0.4122f, 6.3935f, 0.3663f, 6.2072f, 0.4214f, 6.0375f)
                    curveTo(0.4765f, 5.8678f, 0.6232f, 5.7442f, 0.7998f, 5.7185f)
                    lineTo(5.4847f, 5.0377f)
                    lineTo(7.5798f, 0.7925f)
                    curveTo(7.6588f, 0.6325f, 7.8217f, 0.5313f, 8.0001f, 0.5313f)
                    close()
                    // Inner star with sharp tips, starting 1.53 below the outer top tip (2.06
                    // against 0.53). The gap between the two contours is the painted outline.
                    moveTo(8.0001f, 2.0592f)
                    lineTo(6.2163f, 5.6736f)
                    curveTo(6.148f, 5.812f, 6.016f, 5.9079f, 5.8633f, 5.9301f)
                    lineTo(1.8745f, 6.5097f)
                    lineTo(4.7609f, 9.3231f)
                    curveTo(4.8713f, 9.4308f, 4.9218f, 9.586f, 4.8957f, 9.7381f)
                    lineTo(4.2143f, 13.7107f)
                    lineTo(7.782f, 11.8351f)
                    curveTo(7.9186f, 11.7633f, 8.0817f, 11.7633f, 8.2183f, 11.8351f)
                    lineTo(11.786f, 13.7107f)
                    lineTo(11.1046f, 9.7381f)
                    curveTo(11.0785f, 9.586f, 11.1289f, 9.4308f, 11.2394f, 9.3231f)
                    lineTo(14.1257f, 6.5097f)
                    lineTo(10.1369f, 5.9301f)
                    curveTo(9.9842f, 5.9079f, 9.8523f, 5.812f, 9.784f, 5.6736f)
                    lineTo(8.0001f, 2.0592f)
                    close()
                }
            }
        }.build()
    }
}
