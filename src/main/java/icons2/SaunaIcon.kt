/*
 * Builds a 16 by 16 vector image from four filled outlines that all share one color, and hands it
 * out through the IconProvider contract. provide() calls buildSaunaIcon() with its default color,
 * which comes from the current theme's composition locals, so both must run inside composition.
 * Each call starts a fresh ImageVector.Builder, adds one untransformed group holding the four
 * paths, and returns the built image; nothing is kept between calls. The second outline is the
 * first one shifted sideways, and the last two use even-odd filling so that their inner subpaths
 * become holes.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

/**
 * Has no fields, so every instance behaves the same way and each call to provide() builds a new
 * image.
 */
class SaunaIcon : IconProvider {

    @Composable
    override fun provide(): ImageVector = buildSaunaIcon()

    // Defaults to the icon tint of the current theme.
    @Composable
    fun buildSaunaIcon(color: Color = ThemeLocals.localColors().current.iconTint()): ImageVector {
        // The viewport matches the default size, so at 16 dp one path unit is one dp; drawn at 24
        // dp every coordinate scales by 1.5, which puts x 4.7547 at about 7.13 dp.
        return ImageVector.Builder(
            name = "Sauna",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Every transform argument is the identity and the clip is EmptyPath, so the group
            // neither clips nor moves anything, and the paths below are drawn in raw viewport
            // coordinates.
            group(
                name = "",
                clipPathData = EmptyPath,
                rotate = 0f,
                pivotX = 0f, pivotY = 0f,
                scaleX = 1f, scaleY = 1f,
                translationX = 0f, translationY = 0f,
            ) {
                // No pathFillType is passed, so this outline uses the default non-zero rule;
                // stroke is null, so the width, cap, join and miter values draw nothing and only
                // the solid fill is painted.
                addPath(
                    pathData = PathBuilder().apply {
                        // One closed subpath of cubic curves and short straight edges; the last
                        // curve ends exactly on this start point, so close() adds no extra
                        // segment.
                        moveTo(4.7547f, 1.6067f)
                        curveTo(4.7063f, 1.5285f, 4.6194f, 1.4401f, 4.4324f, 1.3016f)
                        lineTo(5.0276f, 0.498f)
                        curveTo(5.2406f, 0.6558f, 5.4535f, 0.8358f, 5.6049f, 1.0802f)
                        curveTo(5.7645f, 1.3379f, 5.8296f, 1.6229f, 5.8296f, 1.9498f)
                        curveTo(5.8296f, 2.1701f, 5.7666f, 2.3748f, 5.6994f, 2.5407f)
                        curveTo(5.6316f, 2.7081f, 5.5441f, 2.8725f, 5.4705f, 3.0098f)
                        lineTo(5.4597f, 3.0299f)
                        curveTo(5.3858f, 3.1677f, 5.3268f, 3.2778f, 5.2832f, 3.3794f)
                        curveTo(5.2359f, 3.4894f, 5.23f, 3.539f, 5.23f, 3.5498f)
                        curveTo(5.23f, 3.6948f, 5.2605f, 3.7937f, 5.3104f, 3.8782f)
                        curveTo(5.3645f, 3.9699f, 5.4585f, 4.0731f, 5.6272f, 4.198f)
                        // This edge runs from 5.6272, 4.198 to 5.032, 5.0016, a step of -0.5952,
                        // +0.8036, which is exactly the reverse of the edge at the other end from
                        // 4.4324, 1.3016 to 5.0276, 0.498, so the two flat ends are parallel and
                        // equally long.
                        lineTo(5.032f, 5.0016f)
                        curveTo(4.8007f, 4.8303f, 4.595f, 4.6334f, 4.4493f, 4.3867f)
                        curveTo(4.2993f, 4.1328f, 4.23f, 3.8549f, 4.23f, 3.5498f)
                        curveTo(4.23f, 3.3357f, 4.299f, 3.137f, 4.3642f, 2.985f)
                        curveTo(4.4258f, 2.8415f, 4.5048f, 2.6944f, 4.5724f, 2.5686f)
                        lineTo(4.5891f, 2.5373f)
                        curveTo(4.6654f, 2.395f, 4.7278f, 2.2759f, 4.7724f, 2.1655f)
                        curveTo(4.8177f, 2.0536f, 4.8296f, 1.9862f, 4.8296f, 1.9498f)
                        curveTo(4.8296f, 1.7635f, 4.7949f, 1.6717f, 4.7547f, 1.6067f)
                        close()
                    }.nodes,
                    fill = androidx.compose.ui.graphics.SolidColor(color),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Butt,
                    strokeLineJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )

                // The same outline as the first path moved 2.5 units to the right: every x grows
                // by 2.5 and every y stays, so 4.7547, 1.6067 becomes 7.2547, 1.6067. Editing one
                // outline without the other breaks that match.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(7.2547f, 1.6067f)
                        curveTo(7.2063f, 1.5285f, 7.1194f, 1.4401f, 6.9324f, 1.3016f)
                        lineTo(7.5276f, 0.498f)
                        curveTo(7.7406f, 0.6558f, 7.9535f, 0.8358f, 8.1049f, 1.0802f)
                        curveTo(8.2645f, 1.3379f, 8.3296f, 1.6229f, 8.3296f, 1.9498f)
                        curveTo(8.3296f, 2.1701f, 8.2666f, 2.3748f, 8.1994f, 2.5407f)
                        curveTo(8.1316f, 2.7081f, 8.0441f, 2.8725f, 7.9705f, 3.0098f)
                        lineTo(7.9597f, 3.0299f)
                        curveTo(7.8858f, 3.1677f, 7.8268f, 3.2778f, 7.7832f, 3.3794f)
                        curveTo(7.7359f, 3.4894f, 7.73f, 3.539f, 7.73f, 3.5498f)
                        curveTo(7.73f, 3.6948f, 7.7605f, 3.7937f, 7.8104f, 3.8782f)
                        curveTo(7.8645f, 3.9699f, 7.9585f, 4.0731f, 8.1272f, 4.198f)
                        lineTo(7.532f, 5.0016f)
                        curveTo(7.3007f, 4.8303f, 7.095f, 4.6334f, 6.9493f, 4.3867f)
                        curveTo(6.7993f, 4.1328f, 6.73f, 3.8549f, 6.73f, 3.5498f)
                        curveTo(6.73f, 3.3357f, 6.799f, 3.137f, 6.8642f, 2.985f)
                        curveTo(6.9258f, 2.8415f, 7.0048f, 2.6944f, 7.0724f, 2.5686f)
                        lineTo(7.0891f, 2.5373f)
                        curveTo(7.1654f, 2.395f, 7.2278f, 2.2759f, 7.2724f, 2.1655f)
                        curveTo(7.3177f, 2.0536f, 7.3296f, 1.9862f, 7.3296f, 1.9498f)
                        curveTo(7.3296f, 1.7635f, 7.2949f, 1.6717f, 7.2547f, 1.6067f)
                        close()
                    }.nodes,
                    fill = androidx.compose.ui.graphics.SolidColor(color),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Butt,
                    strokeLineJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )

                // Seven closed subpaths: the first is the outer outline and the other six lie
                // inside it without overlapping one another. Under the even-odd rule each inner
                // region is enclosed twice and stays unfilled as a hole; under non-zero, whether
                // they fill would depend on the direction they are traced.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(10.2887f, 11.2498f)
                        lineTo(10.3912f, 10.4984f)
                        curveTo(11.0086f, 10.4682f, 11.5f, 9.958f, 11.5f, 9.3331f)
                        verticalLineTo(8.6664f)
                        curveTo(11.5f, 8.1833f, 11.2062f, 7.7687f, 10.7876f, 7.5915f)
                        lineTo(10.8922f, 6.8241f)
                        curveTo(10.9877f, 6.1236f, 10.4432f, 5.4998f, 9.7363f, 5.4998f)
                        // horizontalLineTo keeps y at 5.4998 and moves x from 9.7363 to 2.2638, so
                        // the top edge stays level between its two rounded corners.
                        horizontalLineTo(2.2638f)
                        curveTo(1.5568f, 5.4998f, 1.0122f, 6.1236f, 1.1078f, 6.8241f)
                        lineTo(1.2124f, 7.5915f)
                        curveTo(0.7938f, 7.7687f, 0.5f, 8.1833f, 0.5f, 8.6664f)
                        verticalLineTo(9.3331f)
                        curveTo(0.5f, 9.9581f, 0.9914f, 10.4682f, 1.6088f, 10.4984f)
                        lineTo(2.1532f, 14.4908f)
                        curveTo(2.2321f, 15.0688f, 2.7258f, 15.4998f, 3.3092f, 15.4998f)
                        // From here the outline turns back inward: up to y 14.557, left to x
                        // 7.5434, up to y 10.4998, right to 9.3817, then along y 11.2498 to x
                        // 10.2887. That is the start point, so close() adds no segment.
                        horizontalLineTo(8.5f)
                        verticalLineTo(14.557f)
                        curveTo(8.492f, 14.538f, 8.4841f, 14.519f, 8.4765f, 14.4998f)
                        horizontalLineTo(7.5434f)
                        lineTo(7.8767f, 10.4998f)
                        horizontalLineTo(9.3817f)
                        lineTo(9.2795f, 11.2498f)
                        horizontalLineTo(10.2887f)
                        close()
                        // This hole and the next two sit side by side in the band from y 6.4998 to
                        // 7.4998, each with slanted sides that narrow it slightly toward the
                        // bottom.
                        moveTo(9.9014f, 6.689f)
                        lineTo(9.7908f, 7.4998f)
                        horizontalLineTo(8.1267f)
                        lineTo(8.2101f, 6.4998f)
                        horizontalLineTo(9.7363f)
                        curveTo(9.8372f, 6.4998f, 9.915f, 6.5889f, 9.9014f, 6.689f)
                        close()
                        moveTo(7.2066f, 6.4998f)
                        lineTo(7.1233f, 7.4998f)
                        horizontalLineTo(4.8767f)
                        lineTo(4.7934f, 6.4998f)
                        horizontalLineTo(7.2066f)
                        close()
                        moveTo(3.7899f, 6.4998f)
                        lineTo(3.8733f, 7.4998f)
                        horizontalLineTo(2.2092f)
                        lineTo(2.0986f, 6.689f)
                        curveTo(2.085f, 6.5889f, 2.1628f, 6.4998f, 2.2638f, 6.4998f)
                        horizontalLineTo(3.7899f)
                        close()
                        // This hole and the next one share the band from y 10.4998 to 14.4998 and
                        // keep the outer outline's matching slanted edges between them as filled
                        // strips.
                        moveTo(5.1267f, 10.4998f)
                        horizontalLineTo(6.8733f)
                        lineTo(6.5399f, 14.4998f)
                        horizontalLineTo(5.4601f)
                        lineTo(5.1267f, 10.4998f)
                        close()
                        moveTo(2.6183f, 10.4998f)
                        horizontalLineTo(4.1233f)
                        lineTo(4.4566f, 14.4998f)
                        horizontalLineTo(3.3092f)
                        curveTo(3.2259f, 14.4998f, 3.1553f, 14.4382f, 3.1441f, 14.3556f)
                        lineTo(2.6183f, 10.4998f)
                        close()
                        // A bar-shaped hole from x 1.5 to 10.5 and y 8.4998 to 9.4998. Each corner
                        // curve spans about 0.1667 units; for example, it runs from 1.6667, 8.4998
                        // to 1.5, 8.6664.
                        moveTo(1.6667f, 8.4998f)
                        curveTo(1.5746f, 8.4998f, 1.5f, 8.5744f, 1.5f, 8.6664f)
                        verticalLineTo(9.3331f)
                        curveTo(1.5f, 9.4252f, 1.5746f, 9.4998f, 1.6667f, 9.4998f)
                        horizontalLineTo(10.3333f)
                        curveTo(10.4254f, 9.4998f, 10.5f, 9.4252f, 10.5f, 9.3331f)
                        verticalLineTo(8.6664f)
                        curveTo(10.5f, 8.5744f, 10.4254f, 8.4998f, 10.3333f, 8.4998f)
                        horizontalLineTo(1.6667f)
                        close()
                    }.nodes,
                    fill = androidx.compose.ui.graphics.SolidColor(color),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Butt,
                    strokeLineJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd,
                )

                // Two subpaths; the second lies inside the region that the first encloses near its
                // lower end, so the even-odd rule cuts it out as a hole.
                addPath(
                    pathData = PathBuilder().apply {
                        // The final lineTo of this subpath returns to exactly this point, so
                        // close() adds no segment.
                        moveTo(15.037f, 6.5074f)
                        curveTo(14.4098f, 6.3293f, 13.7826f, 6.7894f, 13.7642f, 7.4411f)
                        lineTo(13.6121f, 12.8133f)
                        verticalLineTo(13.3187f)
                        curveTo(13.6121f, 14.5233f, 12.6356f, 15.4998f, 11.431f, 15.4998f)
                        curveTo(10.2265f, 15.4998f, 9.25f, 14.5233f, 9.25f, 13.3187f)
                        verticalLineTo(12.8062f)
                        curveTo(9.25f, 12.5301f, 9.4739f, 12.3062f, 9.75f, 12.3062f)
                        horizontalLineTo(12.626f)
                        lineTo(12.7646f, 7.4128f)
                        curveTo(12.8015f, 6.1094f, 14.0558f, 5.1893f, 15.3102f, 5.5455f)
                        // These two short edges, from 15.3866, 5.5672 to 15.1134, 6.5292 (a step
                        // of about one unit) and then back to the start, give this end of the
                        // outline a flat cap.
                        lineTo(15.3866f, 5.5672f)
                        lineTo(15.1134f, 6.5292f)
                        lineTo(15.037f, 6.5074f)
                        close()
                        // The hole spans x 10.25 to 12.6121 and runs from y 13.3062 down to its
                        // lowest curve point at 11.431, 14.4998.
                        moveTo(12.6121f, 13.3062f)
                        horizontalLineTo(10.25f)
                        verticalLineTo(13.3187f)
                        curveTo(10.25f, 13.971f, 10.7788f, 14.4998f, 11.431f, 14.4998f)
                        curveTo(12.0833f, 14.4998f, 12.6121f, 13.971f, 12.6121f, 13.3187f)
                        verticalLineTo(13.3062f)
                        close()
                    }.nodes,
                    fill = androidx.compose.ui.graphics.SolidColor(color),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = androidx.compose.ui.graphics.StrokeCap.Butt,
                    strokeLineJoin = androidx.compose.ui.graphics.StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd,
                )
            }
        }.build()
    }
}
