/*
 * Draws a 16-by-16 outline icon in the theme's icon color: a large rounded frame with its
 * lower-left corner region cut away, plus a small rounded box sitting in that cut. Each part is an
 * outer contour and an inner contour filled with the even-odd rule, so only a 1-unit border is
 * painted. icon() forwards to createIcon(), which builds a new ImageVector on each call.
 */
package app.icons4

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

class DetachedIcon : IconProvider {
    @Composable
    override fun icon(): ImageVector {
        return createIcon()
    }

    @Composable
    fun createIcon(
        tint: Color = ThemeLocals.colors.current.iconColor(),
    ): ImageVector {
        return ImageVector.Builder(
            name = "Detached",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Frame outline spans x 1 to 16 and y 0 to 15, with corners rounded at radius
                    // 2 and the notch corner at x 8.5, y 7.5.
                    moveTo(8.5f, 7.5f)
                    verticalLineTo(15f)
                    horizontalLineTo(14f)
                    curveTo(15.1046f, 15f, 16f, 14.1046f, 16f, 13f)
                    verticalLineTo(2f)
                    curveTo(16f, 0.8954f, 15.1046f, 0f, 14f, 0f)
                    horizontalLineTo(3f)
                    curveTo(1.8954f, 0f, 1f, 0.8954f, 1f, 2f)
                    verticalLineTo(7.5f)
                    horizontalLineTo(8.5f)
                    close()
                    // The inner contour sits 1 unit inside on every side, so even-odd filling
                    // leaves a 1-unit stroke.
                    moveTo(9.5f, 14f)
                    verticalLineTo(6.5f)
                    horizontalLineTo(2f)
                    verticalLineTo(2f)
                    curveTo(2f, 1.4477f, 2.4477f, 1f, 3f, 1f)
                    horizontalLineTo(14f)
                    curveTo(14.5523f, 1f, 15f, 1.4477f, 15f, 2f)
                    verticalLineTo(13f)
                    curveTo(15f, 13.5523f, 14.5523f, 14f, 14f, 14f)
                    horizontalLineTo(9.5f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(tint),
            )
            // The box spans x 0 to 7.5 and y 8.5 to 16, which leaves a 1-unit gap to the frame's
            // notch; only its bottom-left corner is rounded.
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(0f, 14f)
                    verticalLineTo(8.5f)
                    horizontalLineTo(7.5f)
                    verticalLineTo(16f)
                    horizontalLineTo(2f)
                    curveTo(0.8954f, 16f, 0f, 15.1046f, 0f, 14f)
                    close()
                    moveTo(1f, 9.5f)
                    horizontalLineTo(6.5f)
                    verticalLineTo(15f)
                    horizontalLineTo(2f)
                    curveTo(1.4477f, 15f, 1f, 14.5523f, 1f, 14f)
                    verticalLineTo(9.5f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(tint),
            )
        }.build()
    }
}
