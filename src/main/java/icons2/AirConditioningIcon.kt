/*
 * Builds a 16×16 filled vector icon for IconSet.AirConditioning and serves it through
 * IconProvider. getVector hands the theme's icon colour to buildVector. buildVector assembles one
 * ImageVector holding a single group with one filled outline. Nothing is cached here: each call
 * builds a new ImageVector, while the matching extension property keeps one AirConditioningIcon
 * instance.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

/**
 * Holds no state, so every instance draws the same shape; only the tint passed to buildVector
 * changes the output.
 */
class AirConditioningIcon : IconProvider {

    /**
     * Always uses the default tint, so a caller that wants another colour has to call buildVector
     * directly.
     */
    @Composable
    override fun getVector(): ImageVector = buildVector()

    /**
     * The viewport matches the default size, so one path unit is one dp at 16dp, and the whole
     * path scales by 2 when drawn at 32dp. With no argument the tint is the theme's iconColor(),
     * read when this composable runs. Every call runs the builder again and returns a new
     * ImageVector.
     */
    @Composable
    fun buildVector(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector =
        ImageVector.Builder(
            name = "AirConditioning",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // An empty clip path leaves the group unclipped, so wrapping the path in this group
            // does not change what is drawn.
            group(
                clipPathData = EmptyPath
            ) {
                // With stroke set to null only the fill is painted, and the stroke width, cap,
                // join and miter values have no visible effect.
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
                    // One closed outline runs from the bottom of the vertical bar round every arm
                    // and back. It is mirror-symmetric about x = 8 and about y = 8: x 0.8223 and
                    // 15.1787 are each 7.1777 from 8, and y 13.5714 pairs with 2.4286 because they
                    // sum to 16. A point moved on one side needs its mirrored points moved too.
                    moveTo(x = 7.5003f, y = 16.0f)
                    verticalLineTo(y = 13.5714f)
                    lineTo(x = 6.0145f, y = 14.6857f)
                    lineTo(x = 5.4145f, y = 13.8857f)
                    lineTo(x = 7.5003f, y = 12.3214f)
                    verticalLineTo(y = 8.8661f)
                    lineTo(x = 4.5077f, y = 10.5939f)
                    lineTo(x = 4.1959f, y = 13.1819f)
                    lineTo(x = 3.2031f, y = 13.0623f)
                    lineTo(x = 3.4252f, y = 11.2189f)
                    lineTo(x = 1.3223f, y = 12.433f)
                    lineTo(x = 0.8223f, y = 11.567f)
                    lineTo(x = 2.9256f, y = 10.3526f)
                    lineTo(x = 1.2174f, y = 9.623f)
                    lineTo(x = 1.6102f, y = 8.7034f)
                    lineTo(x = 4.0081f, y = 9.7276f)
                    lineTo(x = 7.0005f, y = 8.0f)
                    lineTo(x = 4.0078f, y = 6.2722f)
                    lineTo(x = 1.6102f, y = 7.2963f)
                    lineTo(x = 1.2174f, y = 6.3767f)
                    lineTo(x = 2.9252f, y = 5.6472f)
                    lineTo(x = 0.8223f, y = 4.433f)
                    lineTo(x = 1.3223f, y = 3.567f)
                    lineTo(x = 3.4253f, y = 4.7812f)
                    lineTo(x = 3.2031f, y = 2.9373f)
                    lineTo(x = 4.196f, y = 2.8177f)
                    lineTo(x = 4.5078f, y = 5.4062f)
                    lineTo(x = 7.5003f, y = 7.1339f)
                    verticalLineTo(y = 3.6786f)
                    lineTo(x = 5.4146f, y = 2.1143f)
                    lineTo(x = 6.0146f, y = 1.3143f)
                    lineTo(x = 7.5003f, y = 2.4286f)
                    verticalLineTo(y = 0.0f)
                    // The top edge of the vertical bar runs from x = 7.5003 to 8.5003 at y = 0, so
                    // the bar is 1 unit wide, like the bottom edge drawn at the end.
                    horizontalLineTo(x = 8.5003f)
                    verticalLineTo(y = 2.4286f)
                    lineTo(x = 9.986f, y = 1.3143f)
                    lineTo(x = 10.586f, y = 2.1143f)
                    lineTo(x = 8.5003f, y = 3.6786f)
                    verticalLineTo(y = 7.1341f)
                    lineTo(x = 11.4928f, y = 5.4063f)
                    lineTo(x = 11.8047f, y = 2.8181f)
                    lineTo(x = 12.7975f, y = 2.9377f)
                    lineTo(x = 12.5754f, y = 4.7813f)
                    lineTo(x = 14.6787f, y = 3.567f)
                    lineTo(x = 15.1787f, y = 4.433f)
                    lineTo(x = 13.0752f, y = 5.6474f)
                    lineTo(x = 14.7832f, y = 6.377f)
                    lineTo(x = 14.3904f, y = 7.2966f)
                    lineTo(x = 11.9927f, y = 6.2724f)
                    lineTo(x = 9.0005f, y = 8.0f)
                    lineTo(x = 11.993f, y = 9.7278f)
                    lineTo(x = 14.3903f, y = 8.7037f)
                    lineTo(x = 14.7832f, y = 9.6233f)
                    lineTo(x = 13.0756f, y = 10.3528f)
                    lineTo(x = 15.1787f, y = 11.567f)
                    lineTo(x = 14.6787f, y = 12.433f)
                    lineTo(x = 12.5753f, y = 11.2186f)
                    lineTo(x = 12.7974f, y = 13.0627f)
                    lineTo(x = 11.8046f, y = 13.1823f)
                    lineTo(x = 11.4927f, y = 10.5936f)
                    lineTo(x = 8.5003f, y = 8.8659f)
                    verticalLineTo(y = 12.3214f)
                    lineTo(x = 10.586f, y = 13.8857f)
                    lineTo(x = 9.986f, y = 14.6857f)
                    lineTo(x = 8.5003f, y = 13.5714f)
                    verticalLineTo(y = 16.0f)
                    horizontalLineTo(x = 7.5003f)
                    close()
                }
            }
        }.build()
}
