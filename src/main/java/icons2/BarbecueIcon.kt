/*
 * Builds a 16×16 vector icon for IconSet.Barbecue from three filled paths sharing one tint. The
 * first two are the same wavy strip, the second shifted right, and both use NonZero. The third
 * uses EvenOdd so that its half-disc inner outline is cut out of a wider outline with a top bar
 * and three legs. getVector passes the theme's icon colour to buildVector, and each call builds a
 * new ImageVector.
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
import theme.ThemeLocals
import icons.IconProvider

class BarbecueIcon : IconProvider {

    @Composable
    override fun getVector(): ImageVector = buildVector()

    /**
     * All three paths share one tint, so they change colour together. The strips end by y ≈ 6.61
     * and the third path starts at y = 7.3715, so no two paths overlap and draw order makes no
     * visible difference.
     */
    @Composable
    fun buildVector(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector =
        ImageVector.Builder(
            name = "Barbecue",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The strip runs from (6.0362, 0.0781) down to (6.5489, 6.6118) and is about 1.05
                // wide, spanning 6.3363 to 7.3867 at y = 2.2071. It is point-symmetric: opposite
                // vertices such as (5.411, 0.9222) and (7.1741, 5.7678) both sum to (12.5851,
                // 6.69), so mirrored bends must change in pairs.
                moveTo(x = 6.3363f, y = 2.2071f)
                curveTo(x1 = 6.3363f, y1 = 1.6573f, x2 = 6.0003f, y2 = 1.3587f, x3 = 5.411f, y3 = 0.9222f)
                lineTo(x = 6.0362f, y = 0.0781f)
                lineTo(x = 6.0471f, y = 0.0862f)
                curveTo(x1 = 6.5954f, y1 = 0.4923f, x2 = 7.3867f, y2 = 1.0784f, x3 = 7.3867f, y3 = 2.2071f)
                curveTo(x1 = 7.3867f, y1 = 2.54f, x2 = 7.2735f, y2 = 2.8258f, x3 = 7.1399f, y3 = 3.06f)
                curveTo(x1 = 7.0131f, y1 = 3.2822f, x2 = 6.8495f, y2 = 3.4882f, x3 = 6.7147f, y3 = 3.658f)
                lineTo(x = 6.7039f, y = 3.6716f)
                curveTo(x1 = 6.5563f, y1 = 3.8575f, x2 = 6.4408f, y2 = 4.0047f, x3 = 6.3576f, y3 = 4.1505f)
                curveTo(x1 = 6.2778f, y1 = 4.2903f, x2 = 6.2488f, y2 = 4.3944f, x3 = 6.2488f, y3 = 4.4829f)
                curveTo(x1 = 6.2488f, y1 = 5.0326f, x2 = 6.5849f, y2 = 5.3313f, x3 = 7.1741f, y3 = 5.7678f)
                lineTo(x = 6.5489f, y = 6.6118f)
                lineTo(x = 6.5381f, y = 6.6038f)
                curveTo(x1 = 5.9898f, y1 = 6.1977f, x2 = 5.1984f, y2 = 5.6116f, x3 = 5.1984f, y3 = 4.4829f)
                curveTo(x1 = 5.1984f, y1 = 4.1499f, x2 = 5.3116f, y2 = 3.8642f, x3 = 5.4452f, y3 = 3.63f)
                curveTo(x1 = 5.572f, y1 = 3.4077f, x2 = 5.7356f, y2 = 3.2018f, x3 = 5.8705f, y3 = 3.032f)
                lineTo(x = 5.8813f, y = 3.0184f)
                curveTo(x1 = 6.0289f, y1 = 2.8325f, x2 = 6.1444f, y2 = 2.6853f, x3 = 6.2275f, y3 = 2.5395f)
                curveTo(x1 = 6.3073f, y1 = 2.3996f, x2 = 6.3363f, y2 = 2.2955f, x3 = 6.3363f, y3 = 2.2071f)
                close()
            }

            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the same contour as the first strip moved 3.4138 to the right (6.3363 +
                // 3.4138 = 9.7501), with every y value unchanged. An edit to one strip has to be
                // copied to the other with that offset.
                moveTo(x = 9.7501f, y = 2.2071f)
                curveTo(x1 = 9.7501f, y1 = 1.6573f, x2 = 9.4141f, y2 = 1.3587f, x3 = 8.8248f, y3 = 0.9222f)
                lineTo(x = 9.45f, y = 0.0781f)
                lineTo(x = 9.4609f, y = 0.0862f)
                curveTo(x1 = 10.0092f, y1 = 0.4923f, x2 = 10.8005f, y2 = 1.0784f, x3 = 10.8005f, y3 = 2.2071f)
                curveTo(x1 = 10.8005f, y1 = 2.54f, x2 = 10.6873f, y2 = 2.8258f, x3 = 10.5537f, y3 = 3.06f)
                curveTo(x1 = 10.4269f, y1 = 3.2822f, x2 = 10.2633f, y2 = 3.4882f, x3 = 10.1285f, y3 = 3.658f)
                lineTo(x = 10.1177f, y = 3.6716f)
                curveTo(x1 = 9.97f, y1 = 3.8575f, x2 = 9.8546f, y2 = 4.0047f, x3 = 9.7714f, y3 = 4.1505f)
                curveTo(x1 = 9.6916f, y1 = 4.2903f, x2 = 9.6626f, y2 = 4.3944f, x3 = 9.6626f, y3 = 4.4829f)
                curveTo(x1 = 9.6626f, y1 = 5.0326f, x2 = 9.9987f, y2 = 5.3313f, x3 = 10.5879f, y3 = 5.7678f)
                lineTo(x = 9.9627f, y = 6.6118f)
                lineTo(x = 9.9519f, y = 6.6038f)
                curveTo(x1 = 9.4036f, y1 = 6.1977f, x2 = 8.6122f, y2 = 5.6116f, x3 = 8.6122f, y3 = 4.4829f)
                curveTo(x1 = 8.6122f, y1 = 4.1499f, x2 = 8.7254f, y2 = 3.8642f, x3 = 8.859f, y3 = 3.63f)
                curveTo(x1 = 8.9858f, y1 = 3.4077f, x2 = 9.1494f, y2 = 3.2018f, x3 = 9.2843f, y3 = 3.032f)
                lineTo(x = 9.2951f, y = 3.0184f)
                curveTo(x1 = 9.4427f, y1 = 2.8325f, x2 = 9.5582f, y2 = 2.6853f, x3 = 9.6413f, y3 = 2.5395f)
                curveTo(x1 = 9.7211f, y1 = 2.3996f, x2 = 9.7501f, y2 = 2.2955f, x3 = 9.7501f, y3 = 2.2071f)
                close()
            }

            // EvenOdd lets the second subpath, lying wholly inside the first, cut a hole. The
            // outer outline alone then forms the bar, the bowl rim and the legs.
            path(
                fill = SolidColor(tint),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline is mirror-symmetric about x ≈ 8: 1.1719 + 14.827 and 4.1741 +
                // 11.8248 both give 15.9989, twice 7.99945, which is where the inner half-disc is
                // centred.
                moveTo(x = 1.1719f, y = 8.4219f)
                horizontalLineTo(x = 2.3536f)
                verticalLineTo(y = 8.4656f)
                curveTo(x1 = 2.3536f, y1 = 10.4182f, x2 = 3.3448f, y2 = 12.1393f, x3 = 4.8514f, y3 = 13.1531f)
                // Three legs reach y = 15.8622. The outer legs are 1.1076 wide (4.1741 to 5.2817)
                // and slant in toward the bowl, and the middle leg is 1.0504 wide (7.4743 to
                // 8.5247).
                lineTo(x = 4.1741f, y = 15.8622f)
                horizontalLineTo(x = 5.2817f)
                lineTo(x = 5.8276f, y = 13.6787f)
                curveTo(x1 = 6.3423f, y1 = 13.8934f, x2 = 6.8956f, y2 = 14.0341f, x3 = 7.4743f, y3 = 14.0874f)
                verticalLineTo(y = 15.8622f)
                horizontalLineTo(x = 8.5247f)
                verticalLineTo(y = 14.0874f)
                curveTo(x1 = 9.1033f, y1 = 14.0341f, x2 = 9.6567f, y2 = 13.8934f, x3 = 10.1714f, y3 = 13.6787f)
                lineTo(x = 10.7173f, y = 15.8622f)
                horizontalLineTo(x = 11.8248f)
                lineTo(x = 11.1476f, y = 13.1531f)
                curveTo(x1 = 12.6542f, y1 = 12.1392f, x2 = 13.6454f, y2 = 10.4182f, x3 = 13.6454f, y3 = 8.4656f)
                verticalLineTo(y = 8.4219f)
                horizontalLineTo(x = 14.827f)
                verticalLineTo(y = 7.3715f)
                horizontalLineTo(x = 13.1244f)
                lineTo(x = 13.1202f, y = 7.3715f)
                horizontalLineTo(x = 2.8788f)
                lineTo(x = 2.8745f, y = 7.3715f)
                horizontalLineTo(x = 1.1719f)
                verticalLineTo(y = 8.4219f)
                close()
                // Traces a half circle of radius 4.5955 centred at (7.9995, 8.4656): 12.595 −
                // 7.9995 and 13.0611 − 8.4656 both give 4.5955. Control points sit 2.5381 from the
                // ends, about 0.552 of the radius. The rim left around it is 1.0504 thick at the
                // top (2.3536 to 3.404).
                moveTo(x = 3.404f, y = 8.4656f)
                verticalLineTo(y = 8.4219f)
                horizontalLineTo(x = 12.595f)
                verticalLineTo(y = 8.4656f)
                curveTo(x1 = 12.595f, y1 = 11.0037f, x2 = 10.5375f, y2 = 13.0611f, x3 = 7.9995f, y3 = 13.0611f)
                curveTo(x1 = 5.4615f, y1 = 13.0611f, x2 = 3.404f, y2 = 11.0037f, x3 = 3.404f, y3 = 8.4656f)
                close()
            }
        }.build()
}
