/*
 * Draws a 16 by 16 outlined television as a Compose vector, filled in the theme's icon tint: a
 * screen frame with a stand below it. getImageVector hands off to createTvIcon, whose default
 * color is read from LocalThemeColors, so both must run inside a composition. Each call builds a
 * new ImageVector from one even-odd path whose nested outlines become holes, leaving only 1-unit
 * strokes visible.
 */
package app.icons2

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
import app.theme.LocalThemeColors

class TvIcon : IconProvider {

    @Composable
    override fun getImageVector(): ImageVector = createTvIcon()

    @Composable
    fun createTvIcon(
        color: Color = LocalThemeColors.current.iconTint,
    ): ImageVector {
        // Viewport units map one to one onto dp at the default size, so each coordinate below is
        // in dp.
        return ImageVector.Builder(
            name = "Tv",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Under EvenOdd each enclosed subpath flips filled to empty, so the inner screen and
            // the small trapezoid below become holes in the body and stand.
            path(
                fill = SolidColor(color),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(16.0f, 3.5f)
                // Corners are cubic quarter circles of radius 1.5, with control points 0.8284
                // (about 0.5523 × 1.5) from the end, e.g. 3.5 − 0.8284 = 2.6716.
                curveTo(16.0f, 2.6716f, 15.3284f, 2.0f, 14.5f, 2.0f)
                horizontalLineTo(1.5f)
                curveTo(0.6716f, 2.0f, 0.0f, 2.6716f, 0.0f, 3.5f)
                verticalLineTo(11.0f)
                curveTo(0.0f, 11.8284f, 0.6716f, 12.5f, 1.5f, 12.5f)
                // The body's bottom edge breaks from x 3.1967 to 12.8033 where the stand's slanted
                // sides join it; the stand base spans 2.5 to 13.5 at y 14.5.
                horizontalLineTo(3.1967f)
                lineTo(2.1314f, 13.6621f)
                curveTo(1.9974f, 13.8083f, 1.9625f, 14.0198f, 2.0423f, 14.2013f)
                curveTo(2.1222f, 14.3828f, 2.3017f, 14.5f, 2.5f, 14.5f)
                horizontalLineTo(13.5f)
                curveTo(13.6983f, 14.5f, 13.8778f, 14.3828f, 13.9577f, 14.2013f)
                curveTo(14.0375f, 14.0198f, 14.0026f, 13.8083f, 13.8686f, 13.6621f)
                lineTo(12.8033f, 12.5f)
                horizontalLineTo(14.5f)
                curveTo(15.3284f, 12.5f, 16.0f, 11.8284f, 16.0f, 11.0f)
                verticalLineTo(3.5f)
                close()
                // This trapezoid sits inside the stand with sides parallel to it, so as a hole it
                // leaves a stand outline about 1 unit thick.
                moveTo(11.4467f, 12.5f)
                lineTo(4.5533f, 12.5f)
                lineTo(3.6366f, 13.5f)
                horizontalLineTo(12.3634f)
                lineTo(11.4467f, 12.5f)
                close()
                // The inner screen (1 to 15, 3 to 11.5, radius 0.5) is inset 1 unit on every side,
                // giving an even 1-unit frame.
                moveTo(14.5f, 3.0f)
                curveTo(14.7761f, 3.0f, 15.0f, 3.2239f, 15.0f, 3.5f)
                verticalLineTo(11.0f)
                curveTo(15.0f, 11.2761f, 14.7761f, 11.5f, 14.5f, 11.5f)
                lineTo(1.5f, 11.5f)
                curveTo(1.2239f, 11.5f, 1.0f, 11.2761f, 1.0f, 11.0f)
                lineTo(1.0f, 3.5f)
                curveTo(1.0f, 3.2239f, 1.2239f, 3.0f, 1.5f, 3.0f)
                lineTo(14.5f, 3.0f)
                close()
            }
        }.build()
    }
}
