/*
 * Builds a 16 by 16 face icon as a Compose ImageVector from four filled paths: two eye arcs, a
 * mouth arc and a head ring with side bumps and a hook at the top. provideIcon passes the theme's
 * background colour to createIcon, which uses that one colour to fill every path, so the icon has
 * one colour and its shape comes only from the geometry. The ring is cut out by an even-odd fill;
 * the other paths are closed bands one unit thick.
 */
package app.icons5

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
import theme.LocalColors

class ChildIcon : IconProvider {

    /**
     * Reads LocalColors during composition, so the icon follows the current theme's background
     * colour.
     */
    @Composable
    override fun provideIcon(): ImageVector =
        createIcon(LocalColors.current.background)

    /**
     * Builds a new ImageVector on every call. The default argument matches what provideIcon
     * passes, and a caller may pass another colour to tint all four paths at once.
     */
    @Composable
    fun createIcon(background: Color = LocalColors.current.background): ImageVector {
        // The viewport and the default size are both 16, so one path unit is 1 dp at the default
        // size and x = 8 is the horizontal midline.
        return ImageVector.Builder(
            name = "Child",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Left eye
            path(
                fill = SolidColor(background),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Each band is traced as a closed outline rather than a stroke. Because stroke is
                // null, the cap, join and miter settings have no visible effect.
                moveTo(4.0266f, 7.8556f)
                curveTo(4.3225f, 7.6189f, 4.6819f, 7.4294f, 5.0536f, 7.4294f)
                curveTo(5.4253f, 7.4294f, 5.7846f, 7.6189f, 6.0805f, 7.8556f)
                // The line goes from the lower arc at y 7.4294 to the upper arc at y 6.4294, which
                // makes the band 1 unit thick.
                lineTo(6.7052f, 7.0747f)
                curveTo(6.3314f, 6.7757f, 5.7533f, 6.4294f, 5.0536f, 6.4294f)
                curveTo(4.3538f, 6.4294f, 3.7757f, 6.7757f, 3.4019f, 7.0747f)
                lineTo(4.0266f, 7.8556f)
                close()
            }
            // Right eye
            path(
                fill = SolidColor(background),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This path mirrors the left eye about x = 8. For example, 10.9464 − 8 = 2.9464 =
                // 8 − 5.0536.
                moveTo(10.9464f, 7.4294f)
                curveTo(10.5747f, 7.4294f, 10.2154f, 7.6189f, 9.9195f, 7.8556f)
                lineTo(9.2948f, 7.0747f)
                curveTo(9.6686f, 6.7757f, 10.2467f, 6.4294f, 10.9464f, 6.4294f)
                curveTo(11.6462f, 6.4294f, 12.2243f, 6.7757f, 12.5981f, 7.0747f)
                lineTo(11.9734f, 7.8556f)
                curveTo(11.6775f, 7.6189f, 11.3181f, 7.4294f, 10.9464f, 7.4294f)
                close()
            }
            // Mouth
            path(
                fill = SolidColor(background),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The inner curve crosses x = 8 at y 11.2509 and the outer curve at 12.2509, so
                // the mouth is also a 1-unit band. Its ends at 10.8347 and 5.1653 are each 2.8347
                // from the midline.
                moveTo(10.8347f, 9.8183f)
                curveTo(10.1897f, 10.5707f, 9.3976f, 11.2509f, 8.0f, 11.2509f)
                curveTo(6.6024f, 11.2509f, 5.8102f, 10.5707f, 5.1653f, 9.8183f)
                lineTo(4.4061f, 10.4691f)
                curveTo(5.1387f, 11.3239f, 6.1833f, 12.2509f, 8.0f, 12.2509f)
                curveTo(9.8167f, 12.2509f, 10.8613f, 11.3239f, 11.5939f, 10.4691f)
                lineTo(10.8347f, 9.8183f)
                close()
            }
            // Head outline
            path(
                fill = SolidColor(background),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // EvenOdd leaves the area inside the second contour unfilled, so only the ring
                // between the two contours is painted. Under NonZero, the result would depend on
                // the winding direction of the contours.
                moveTo(8.0f, 1.0723f)
                curveTo(4.7014f, 1.0723f, 1.942f, 3.3769f, 1.2426f, 6.4638f)
                // Between y 6.4638 and 9.5378, the outer contour bulges out to x = 0 here and to x
                // = 16 on the far side, which is the full viewport width.
                curveTo(0.5326f, 6.615f, 0.0f, 7.2457f, 0.0f, 8.0008f)
                curveTo(0.0f, 8.7559f, 0.5326f, 9.3866f, 1.2426f, 9.5378f)
                curveTo(1.942f, 12.6247f, 4.7014f, 14.9294f, 8.0f, 14.9294f)
                curveTo(11.2986f, 14.9294f, 14.058f, 12.6247f, 14.7574f, 9.5378f)
                curveTo(15.4674f, 9.3866f, 16.0f, 8.7559f, 16.0f, 8.0008f)
                curveTo(16.0f, 7.2457f, 15.4674f, 6.615f, 14.7574f, 6.4638f)
                curveTo(14.058f, 3.3769f, 11.2986f, 1.0723f, 8.0f, 1.0723f)
                close()
                // The inner contour repeats the outline one unit further in. Its top is at y
                // 2.0723 against 1.0723 outside, and its bumps reach x 1.0 and 15.0.
                moveTo(9.9598f, 2.4039f)
                curveTo(11.9712f, 3.1082f, 13.4878f, 4.8659f, 13.8471f, 7.0154f)
                curveTo(13.89f, 7.2717f, 14.122f, 7.4524f, 14.3809f, 7.4313f)
                curveTo(14.3966f, 7.43f, 14.4124f, 7.4294f, 14.4286f, 7.4294f)
                curveTo(14.7442f, 7.4294f, 15.0f, 7.6852f, 15.0f, 8.0008f)
                curveTo(15.0f, 8.3164f, 14.7442f, 8.5722f, 14.4286f, 8.5722f)
                curveTo(14.4124f, 8.5722f, 14.3966f, 8.5716f, 14.3809f, 8.5703f)
                curveTo(14.122f, 8.5492f, 13.89f, 8.7299f, 13.8471f, 8.9862f)
                curveTo(13.3782f, 11.7914f, 10.9383f, 13.9294f, 8.0f, 13.9294f)
                curveTo(5.0617f, 13.9294f, 2.6218f, 11.7914f, 2.1529f, 8.9862f)
                curveTo(2.11f, 8.7299f, 1.878f, 8.5492f, 1.6191f, 8.5703f)
                curveTo(1.6034f, 8.5716f, 1.5876f, 8.5722f, 1.5714f, 8.5722f)
                curveTo(1.2558f, 8.5722f, 1.0f, 8.3164f, 1.0f, 8.0008f)
                curveTo(1.0f, 7.6852f, 1.2558f, 7.4294f, 1.5714f, 7.4294f)
                curveTo(1.5876f, 7.4294f, 1.6034f, 7.43f, 1.6191f, 7.4313f)
                curveTo(1.878f, 7.4524f, 2.11f, 7.2717f, 2.1529f, 7.0154f)
                curveTo(2.6219f, 4.2102f, 5.0617f, 2.0723f, 8.0f, 2.0723f)
                // Here the hole's boundary turns down around an arc of radius 1.1071 centred at
                // (8, 3.1794). It then comes back over an arc of radius 2.1071, so the space
                // between the two arcs stays outside the hole and is painted.
                curveTo(8.6115f, 2.0723f, 9.1071f, 2.568f, 9.1071f, 3.1794f)
                curveTo(9.1071f, 3.7909f, 8.6115f, 4.2866f, 8.0f, 4.2866f)
                curveTo(7.3885f, 4.2866f, 6.8929f, 3.7909f, 6.8929f, 3.1794f)
                // This 1-unit step joins the two arcs, so the hook is 1 unit wide (2.1071 −
                // 1.1071), the same as the ring.
                horizontalLineTo(5.8929f)
                curveTo(5.8929f, 4.3432f, 6.8363f, 5.2866f, 8.0f, 5.2866f)
                curveTo(9.1637f, 5.2866f, 10.1071f, 4.3432f, 10.1071f, 3.1794f)
                curveTo(10.1071f, 2.9056f, 10.0549f, 2.6439f, 9.9598f, 2.4039f)
                close()
            }
        }.build()

    }
}
