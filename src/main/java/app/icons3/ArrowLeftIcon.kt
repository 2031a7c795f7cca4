/*
 * Builds a 16 by 16 dp left-pointing arrow as a Compose ImageVector filled with a single color.
 * createIcon satisfies IconProvider by calling buildArrowLeft with its default color. That default
 * reads the theme's current icon color, so both must run inside a composition.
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

class ArrowLeftIcon : IconProvider {
    @Composable
    override fun createIcon(): ImageVector {
        return buildArrowLeft()
    }

    /**
     * The color travels as the Long bit pattern of a Color; toULong turns it back into the
     * unsigned value Color's constructor expects, so no bits change.
     */
    @Composable
    fun buildArrowLeft(
        color: Long = ThemeLocals.localColors.current.iconColor().value.toLong()
    ): ImageVector {
        return ImageVector.Builder(
            name = "ArrowLeft",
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
                pathFillType = PathFillType.NonZero
            ) {
                // One closed outline: the lower head edge, a rounded tip near x 0.19, the upper
                // head edge, then a shaft 1 unit thick (y 7.25 to 8.25) running out to x 15.5 and
                // back.
                moveTo(1.707f, 8.2501f)
                lineTo(7.6034f, 14.1465f)
                lineTo(6.8963f, 14.8536f)
                lineTo(0.6767f, 8.6339f)
                curveTo(0.1885f, 8.1458f, 0.1885f, 7.3543f, 0.6767f, 6.8661f)
                lineTo(6.8963f, 0.6465f)
                lineTo(7.6034f, 1.3536f)
                lineTo(1.707f, 7.2501f)
                horizontalLineTo(15.4999f)
                verticalLineTo(8.2501f)
                horizontalLineTo(1.707f)
                close()
            }
        }.build()
    }
}
