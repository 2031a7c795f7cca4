/*
 * Builds a 16 by 16 dp picture icon from two paths filled with one theme color: a rounded frame
 * holding a small ring and a ridge line. createIcon calls buildAttachImage with its default color,
 * which is read from the theme during composition. Both paths use even-odd filling, so each inner
 * contour cuts a hole in the contour around it. As a result the shapes come out as outlines
 * instead of solid areas.
 */
package app.icons3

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
import iconapi.IconProvider

class AttachImageIcon : IconProvider {
    @Composable
    override fun createIcon(): ImageVector {
        return buildAttachImage()
    }

    /**
     * Color arrives as the Long bit pattern of a Color and is restored with toULong before use.
     */
    @Composable
    fun buildAttachImage(
        color: Long = ThemeLocals.localColors.current.iconColor().value.toLong()
    ): ImageVector {
        return ImageVector.Builder(
            name = "AttachImage",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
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
                // Sun/circle in image
                moveTo(4.6996f, 4.2f)
                // Four curves form a circle of radius 2.15 around (4.70, 6.35).
                curveTo(3.5122f, 4.2f, 2.5496f, 5.1626f, 2.5496f, 6.35f)
                curveTo(2.5496f, 7.5374f, 3.5122f, 8.5f, 4.6996f, 8.5f)
                curveTo(5.887f, 8.5f, 6.8496f, 7.5374f, 6.8496f, 6.35f)
                curveTo(6.8496f, 5.1626f, 5.887f, 4.2f, 4.6996f, 4.2f)
                close()

                // A concentric circle of radius 1.15; even-odd fill turns it into a hole, leaving
                // a ring 2.15 - 1.15 = 1 unit wide.
                moveTo(3.5496f, 6.35f)
                curveTo(3.5496f, 5.7149f, 4.0645f, 5.2f, 4.6996f, 5.2f)
                curveTo(5.3347f, 5.2f, 5.8496f, 5.7149f, 5.8496f, 6.35f)
                curveTo(5.8496f, 6.9851f, 5.3347f, 7.5f, 4.6996f, 7.5f)
                curveTo(4.0645f, 7.5f, 3.5496f, 6.9851f, 3.5496f, 6.35f)
                close()
            }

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
                // Frame border
                moveTo(0.3496f, 3.6f)
                // Outer rounded rectangle from (0.35, 2) to (15.65, 14), with corners of radius
                // 1.6.
                curveTo(0.3496f, 2.7163f, 1.066f, 2.0f, 1.9496f, 2.0f)
                horizontalLineTo(14.0496f)
                curveTo(14.9333f, 2.0f, 15.6496f, 2.7163f, 15.6496f, 3.6f)
                verticalLineTo(12.4f)
                curveTo(15.6496f, 13.2837f, 14.9333f, 14.0f, 14.0496f, 14.0f)
                horizontalLineTo(1.9496f)
                curveTo(1.066f, 14.0f, 0.3496f, 13.2837f, 0.3496f, 12.4f)
                verticalLineTo(3.6f)
                close()

                // Inner contour inset 1 unit, which becomes a hole. Its lower edge is the top of
                // the ridge line, rising to peaks near x 4.7 and x 10.2 and meeting the right side
                // at y 11.74.
                moveTo(1.9496f, 3.0f)
                curveTo(1.6182f, 3.0f, 1.3496f, 3.2686f, 1.3496f, 3.6f)
                verticalLineTo(12.4f)
                curveTo(1.3496f, 12.5255f, 1.3882f, 12.6421f, 1.4541f, 12.7384f)
                lineTo(3.9571f, 10.2354f)
                curveTo(4.3672f, 9.8253f, 5.032f, 9.8253f, 5.4421f, 10.2354f)
                lineTo(6.3143f, 11.1075f)
                curveTo(6.3338f, 11.1271f, 6.3654f, 11.1271f, 6.385f, 11.1075f)
                lineTo(9.4572f, 8.0354f)
                curveTo(9.8672f, 7.6253f, 10.532f, 7.6253f, 10.9421f, 8.0354f)
                lineTo(14.6496f, 11.7429f)
                verticalLineTo(3.6f)
                curveTo(14.6496f, 3.2686f, 14.381f, 3.0f, 14.0496f, 3.0f)
                horizontalLineTo(1.9496f)
                close()

                // This contour lies outside the previous one, so it is also a hole. Only the frame
                // and the band between the two ridge outlines, about 1 unit thick, stay painted.
                moveTo(14.0496f, 13.0f)
                horizontalLineTo(2.6067f)
                lineTo(4.6643f, 10.9425f)
                curveTo(4.6838f, 10.9229f, 4.7154f, 10.9229f, 4.735f, 10.9425f)
                lineTo(5.6072f, 11.8146f)
                curveTo(6.0172f, 12.2247f, 6.682f, 12.2247f, 7.0921f, 11.8146f)
                lineTo(10.1643f, 8.7425f)
                curveTo(10.1838f, 8.7229f, 10.2154f, 8.7229f, 10.235f, 8.7425f)
                lineTo(14.388f, 12.8955f)
                // Rounds the bottom-right corner back to the bottom edge at y 13.
                curveTo(14.2917f, 12.9614f, 14.1752f, 13.0f, 14.0496f, 13.0f)
                close()
            }
        }.build()
    }
}
