/*
 * Supplies a 16×16 single-color vector icon through the IconProvider contract. getImageVector
 * delegates to buildPetsAllowed with the theme's default icon color, and buildPetsAllowed turns
 * one even-odd filled path into an ImageVector. Nothing here caches the result, so each call
 * builds a new vector. The color is fixed into its SolidColor fill when the vector is built.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

class PetsAllowedIcon : IconProvider {
    @Composable
    override fun getImageVector(): ImageVector {
        // Relies on the default argument, so the tint comes from whatever ThemeLocals supplies in
        // the current composition.
        return buildPetsAllowed()
    }

    /**
     * It must run in composition because the default color reads theme state, and an explicit
     * color argument skips that lookup. Viewport and default size are both 16, so one path unit
     * maps to one dp at default size.
     */
    @Composable
    fun buildPetsAllowed(
        color: Color = ThemeLocals.localColors().current.defaultIconColor(),
    ): ImageVector = ImageVector.Builder(
        name = "PetsAllowed",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).apply {
        // The path holds three closed subpaths. EvenOdd fills only points enclosed by an odd
        // number of them, so wherever an inner outline overlaps the outer one it leaves a gap
        // instead of solid fill.
        addPath(
            pathData = PathBuilder().apply { moveTo(10.8088f, 1.7661f); curveTo(10.9164f, 1.5628f, 11.1489f, 1.4592f, 11.372f, 1.515f); lineTo(12.372f, 1.765f); curveTo(12.6206f, 1.8271f, 12.7819f, 2.0671f, 12.7457f, 2.3208f); lineTo(12.5403f, 3.7588f); lineTo(15.2781f, 5.584f); curveTo(15.5078f, 5.7372f, 15.5699f, 6.0476f, 15.4168f, 6.2774f); lineTo(14.4168f, 7.7774f); curveTo(14.2995f, 7.9532f, 14.0845f, 8.0364f, 13.8795f, 7.9851f); lineTo(12.1541f, 7.5538f); lineTo(11.4838f, 8.2241f); lineTo(10.999f, 14.0416f); curveTo(10.9774f, 14.3007f, 10.7608f, 14.5f, 10.5007f, 14.5f); horizontalLineTo(8.5007f); curveTo(8.2563f, 14.5f, 8.0477f, 14.3233f, 8.0075f, 14.0822f); lineTo(7.5772f, 11.5f); horizontalLineTo(5.4243f); lineTo(4.9939f, 14.0822f); curveTo(4.9537f, 14.3233f, 4.7452f, 14.5f, 4.5007f, 14.5f); horizontalLineTo(2.5007f); curveTo(2.2401f, 14.5f, 2.0231f, 14.2998f, 2.0023f, 14.0399f); lineTo(1.5153f, 7.952f); lineTo(0.1211f, 6.3254f); lineTo(0.8803f, 5.6747f); lineTo(2.1868f, 7.1988f); lineTo(8.6679f, 5.81f); lineTo(10.8088f, 1.7661f); close(); moveTo(9.7019f, 5.9942f); lineTo(11.0007f, 7.293f); lineTo(11.6472f, 6.6465f); curveTo(11.7714f, 6.5223f, 11.9516f, 6.4724f, 12.122f, 6.515f); lineTo(13.7802f, 6.9295f); lineTo(14.3074f, 6.1387f); lineTo(11.7234f, 4.4161f); curveTo(11.5632f, 4.3093f, 11.4785f, 4.1199f, 11.5058f, 3.9293f); lineTo(11.692f, 2.6258f); lineTo(11.5094f, 2.5801f); lineTo(9.7019f, 5.9942f); close(); moveTo(10.4832f, 8.1896f); lineTo(9.0454f, 6.7518f); lineTo(2.5341f, 8.1471f); lineTo(2.9623f, 13.5f); horizontalLineTo(4.0772f); lineTo(4.5075f, 10.9178f); curveTo(4.5477f, 10.6768f, 4.7563f, 10.5f, 5.0007f, 10.5f); horizontalLineTo(8.0007f); curveTo(8.2451f, 10.5f, 8.4537f, 10.6768f, 8.4939f, 10.9178f); lineTo(8.9243f, 13.5f); horizontalLineTo(10.0407f); lineTo(10.4832f, 8.1896f); close() }.nodes,
            fill = SolidColor(color),
            pathFillType = PathFillType.EvenOdd,
        )
    }.build()
}
