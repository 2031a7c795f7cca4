/*
 * Supplies a 16 by 16 dp vector through the IconProvider contract. create() calls createFlag with
 * its default tint, which is read from the theme palette's iconColor during composition.
 * createFlag draws one filled path made of two closed subpaths under even-odd filling, so the
 * inner subpath becomes a hole and only the band between the two outlines is painted.
 */
package app.icons6

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

class FlagIcon : IconProvider {

    /**
     * Passes no colour, so the tint always falls back to the palette's iconColor; call createFlag
     * directly to use another tint.
     */
    @Composable
    override fun create(): ImageVector {
        return createFlag()
    }

    // Builds a new vector on every call, tinted with the given colour.
    @Composable
    fun createFlag(
        color: Color = ThemeLocals.localPalette().current.iconColor
    ): ImageVector {
        // Viewport and default size are both 16, so one path unit equals one dp at the default
        // size.
        return ImageVector.Builder(
            name = "Flag",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        )
            .addPath(
                fill = SolidColor(color),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
                pathData = PathBuilder().apply {
                    // The outer subpath starts at the top of the bar spanning x=2 to x=3 and runs
                    // down to y=16. It then comes back up to y=9.3648, curves out to x=14, and
                    // curves back to x=3 at y=1.4429.
                    moveTo(2f, 0f)
                    verticalLineTo(16f)
                    horizontalLineTo(3f)
                    lineTo(3f, 9.3648f)
                    curveTo(3.5764f, 8.966f, 4.3998f, 8.6923f, 5.5556f, 8.6923f)
                    curveTo(6.3596f, 8.6923f, 7.1063f, 8.8358f, 7.9047f, 8.9908f)
                    lineTo(7.9231f, 8.9944f)
                    curveTo(8.7045f, 9.1461f, 9.5369f, 9.3077f, 10.4444f, 9.3077f)
                    curveTo(11.0947f, 9.3077f, 11.7532f, 9.2261f, 12.3396f, 9.0574f)
                    curveTo(12.9194f, 8.8906f, 13.4669f, 8.6275f, 13.8548f, 8.2369f)
                    curveTo(13.9478f, 8.1433f, 14f, 8.0166f, 14f, 7.8846f)
                    verticalLineTo(1.1154f)
                    curveTo(14f, 0.9128f, 13.8778f, 0.7303f, 13.6905f, 0.6531f)
                    curveTo(13.5033f, 0.5759f, 13.288f, 0.6193f, 13.1452f, 0.7631f)
                    curveTo(12.922f, 0.9879f, 12.5528f, 1.1863f, 12.0631f, 1.3272f)
                    curveTo(11.5801f, 1.4661f, 11.0164f, 1.5385f, 10.4444f, 1.5385f)
                    curveTo(9.6404f, 1.5385f, 8.8937f, 1.3949f, 8.0953f, 1.2399f)
                    lineTo(8.0769f, 1.2363f)
                    curveTo(7.2955f, 1.0847f, 6.4631f, 0.9231f, 5.5556f, 0.9231f)
                    curveTo(4.537f, 0.9231f, 3.6892f, 1.1111f, 3f, 1.4429f)
                    // Going up to y=0 and across to x=2 closes off the bar; close() ends the
                    // subpath, so the next moveTo starts a separate contour.
                    lineTo(3f, 0f)
                    horizontalLineTo(2f)
                    close()
                    // This contour lies one unit inside the outer top, right and bottom edges and
                    // meets the bar at x=3. Under EvenOdd, point (8, 5) is inside both contours
                    // and stays clear, while (8, 1.7) is inside only the outer one and is painted.
                    moveTo(3f, 2.5955f)
                    lineTo(3f, 8.2121f)
                    curveTo(3.6891f, 7.8803f, 4.537f, 7.6923f, 5.5556f, 7.6923f)
                    curveTo(6.4631f, 7.6923f, 7.2955f, 7.8539f, 8.0769f, 8.0056f)
                    lineTo(8.0953f, 8.0091f)
                    curveTo(8.8937f, 8.1641f, 9.6404f, 8.3077f, 10.4444f, 8.3077f)
                    curveTo(11.0164f, 8.3077f, 11.5801f, 8.2354f, 12.0631f, 8.0964f)
                    curveTo(12.4584f, 7.9827f, 12.7751f, 7.8315f, 13f, 7.6592f)
                    verticalLineTo(2.0452f)
                    curveTo(12.79f, 2.1423f, 12.5673f, 2.2227f, 12.3396f, 2.2882f)
                    curveTo(11.7532f, 2.4569f, 11.0947f, 2.5385f, 10.4444f, 2.5385f)
                    curveTo(9.5369f, 2.5385f, 8.7045f, 2.3768f, 7.9231f, 2.2252f)
                    lineTo(7.9047f, 2.2216f)
                    curveTo(7.1063f, 2.0666f, 6.3596f, 1.9231f, 5.5556f, 1.9231f)
                    curveTo(4.3999f, 1.9231f, 3.5764f, 2.1968f, 3f, 2.5955f)
                    close()
                }.nodes
            ).build()
    }
}
