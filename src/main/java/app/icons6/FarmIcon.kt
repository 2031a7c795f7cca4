/*
 * Builds a 16 by 16 dp vector image from two tinted, unstroked paths placed directly on the
 * builder, without a group. getIcon forwards to buildIcon, whose default tint comes from the
 * theme's iconColor composition local, so it must be called during composition. A fresh
 * ImageVector is built on every call. The first path is a solid band with nonzero fill. The second
 * uses even-odd fill, so its two inner contours appear as holes in its outer contour.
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
import jd.ThemeLocals
import nd.IconProvider

class FarmIcon : IconProvider {

    /**
     * Uses the default tint, taken from the current theme.
     */
    @Composable
    override fun getIcon(): ImageVector = buildIcon()

    /**
     * Viewport and default size are both 16, so path coordinates read directly as dp at default
     * size.
     */
    @Composable
    public fun buildIcon(tint: Color = ThemeLocals.localColors.current.iconColor): ImageVector = ImageVector.Builder(
        name = "Farm",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        // Closed band running from (0.1152, 3.206) up to a peak near y 1.01 at x 7.8636, then down
        // to (15.6121, 3.206). Its lower edge returns through (7.8636, 2.0096), so the band is
        // about one unit thick at the middle.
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
            moveTo(7.998f, 1.0305f)
            curveTo(7.9102f, 1.0055f, 7.8171f, 1.0055f, 7.7293f, 1.0305f)
            lineTo(0.1152f, 3.206f)
            lineTo(0.384f, 4.1466f)
            lineTo(7.8636f, 2.0096f)
            lineTo(15.3433f, 4.1466f)
            lineTo(15.6121f, 3.206f)
            lineTo(7.998f, 1.0305f)
            close()
        }
        // The outer contour starts at the first moveTo and the inner ones at the next two;
        // even-odd fill leaves each inner region unpainted.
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
            moveTo(1.3373f, 5.3626f)
            curveTo(1.0672f, 5.3626f, 0.8482f, 5.5816f, 0.8482f, 5.8517f)
            verticalLineTo(14.5535f)
            curveTo(0.8482f, 14.8236f, 1.0672f, 15.0426f, 1.3373f, 15.0426f)
            horizontalLineTo(2.9689f)
            curveTo(3.1934f, 15.0426f, 3.389f, 14.8899f, 3.4434f, 14.6721f)
            // Between x 4.1666 and 7.2098 the bottom edge rises from y 15.0426 to 11.7795, leaving
            // a gap in the filled base.
            lineTo(4.1666f, 11.7795f)
            horizontalLineTo(7.2098f)
            lineTo(7.933f, 14.6721f)
            curveTo(7.9874f, 14.8899f, 8.1831f, 15.0426f, 8.4075f, 15.0426f)
            horizontalLineTo(10.0391f)
            curveTo(10.3092f, 15.0426f, 10.5282f, 14.8236f, 10.5282f, 14.5535f)
            verticalLineTo(10.8565f)
            lineTo(10.9768f, 10.7443f)
            lineTo(12.4125f, 12.1801f)
            curveTo(12.5614f, 12.329f, 12.7888f, 12.3659f, 12.9771f, 12.2717f)
            lineTo(14.0649f, 11.7278f)
            curveTo(14.2306f, 11.645f, 14.3353f, 11.4756f, 14.3353f, 11.2903f)
            verticalLineTo(8.1038f)
            // Here the edge reaches x 15.8935 at y 7.5597, the farthest right point of the
            // outline.
            lineTo(15.6058f, 8.4947f)
            lineTo(15.8935f, 7.5597f)
            lineTo(12.3645f, 6.4738f)
            lineTo(9.106f, 5.3877f)
            curveTo(9.0562f, 5.3711f, 9.0039f, 5.3626f, 8.9514f, 5.3626f)
            horizontalLineTo(1.3373f)
            close()
            // The second contour runs about 0.978 units inside the outer one. For example, its
            // left wall is at x 1.8265 against the outer 0.8482, so the remaining fill reads as an
            // outline.
            moveTo(1.8265f, 14.0643f)
            verticalLineTo(6.3409f)
            horizontalLineTo(3.0236f)
            verticalLineTo(7.5645f)
            // This curved dip in the top edge runs roughly parallel to the third contour, which
            // keeps a filled strip between the two holes.
            curveTo(3.0236f, 8.3758f, 3.5403f, 9.097f, 4.3085f, 9.3579f)
            curveTo(4.8602f, 9.5452f, 5.4674f, 9.4683f, 5.9549f, 9.1492f)
            lineTo(6.6257f, 8.7101f)
            curveTo(6.8189f, 8.5837f, 7.0448f, 8.5163f, 7.2756f, 8.5163f)
            curveTo(8.4118f, 8.5163f, 9.3435f, 7.6411f, 9.4334f, 6.528f)
            lineTo(13.3569f, 7.8359f)
            verticalLineTo(10.988f)
            lineTo(12.855f, 11.239f)
            lineTo(11.4727f, 9.8567f)
            curveTo(11.3512f, 9.7352f, 11.1749f, 9.6864f, 11.0082f, 9.7281f)
            lineTo(9.9204f, 10.0f)
            curveTo(9.7027f, 10.0544f, 9.5499f, 10.2501f, 9.5499f, 10.4745f)
            verticalLineTo(14.0643f)
            horizontalLineTo(8.7894f)
            lineTo(8.0663f, 11.1717f)
            curveTo(8.0118f, 10.9539f, 7.8162f, 10.8012f, 7.5917f, 10.8012f)
            horizontalLineTo(3.7847f)
            curveTo(3.5602f, 10.8012f, 3.3646f, 10.9539f, 3.3101f, 11.1717f)
            lineTo(2.587f, 14.0643f)
            horizontalLineTo(1.8265f)
            close()
            // The third contour spans x 4.0019 to 8.4622 and y 6.3409 to about 8.5. It sits above
            // the second contour's dip, not inside it, so even-odd fill makes it a separate hole.
            moveTo(4.0019f, 7.5645f)
            verticalLineTo(6.3409f)
            horizontalLineTo(8.4622f)
            verticalLineTo(6.3514f)
            curveTo(8.4622f, 7.0068f, 7.931f, 7.538f, 7.2756f, 7.538f)
            curveTo(6.8544f, 7.538f, 6.4424f, 7.6609f, 6.09f, 7.8916f)
            lineTo(5.4191f, 8.3307f)
            curveTo(5.1834f, 8.4849f, 4.8899f, 8.5221f, 4.6231f, 8.4316f)
            curveTo(4.2517f, 8.3054f, 4.0019f, 7.9567f, 4.0019f, 7.5645f)
            close()
        }
    }.build()
}
