/*
 * Produces a 16 by 16 dp vector image filled in one color, by default the current theme's icon
 * color, with create() delegating to buildIcon(). A single even-odd path draws an outer contour,
 * and six rectangles inside it become holes. The 1-unit strips left between and around the holes
 * make up the visible shape. Each call builds a new ImageVector, and the theme default requires
 * composition.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

class CotIcon: IconProvider {
    @Composable
    override fun create(): ImageVector {
        return buildIcon()
    }

    @Composable
    fun buildIcon(
        color: Color = ThemeLocals.current.iconColor()
    ): ImageVector {
        // One viewport unit equals one dp at the default 16 dp size.
        return ImageVector.Builder(
            name          = "Cot",
            defaultWidth  = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight= 16f
        ).apply {
            group(
                name = "",
                clipPathData = emptyList(),
                pivotX = 0f, pivotY = 0f,
            ) {
                // path #1
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1f,
                    pathFillType        = PathFillType.EvenOdd,
                    stroke              = null,
                    strokeAlpha         = 1f,
                    strokeLineWidth     = 0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4f
                ) {
                    // The outer contour runs from x 0.5762 to 15.4993. Its body lies between y
                    // 4.559 and 13.1007, and its two bottom legs extend to y 15.5013.
                    moveTo(0.5762f, 0.418f)
                    verticalLineTo(15.5013f)
                    horizontalLineTo(1.5762f)
                    verticalLineTo(13.1007f)
                    horizontalLineTo(14.4993f)
                    verticalLineTo(15.5013f)
                    horizontalLineTo(15.4993f)
                    verticalLineTo(6.2193f)
                    // Rounds the top-right corner over 1.6603 units. The last hole's corner curve
                    // spans 0.6603 units on the same centre, so the border stays 1 unit wide
                    // around the bend.
                    curveTo(15.4993f, 5.3024f, 14.7559f, 4.5590f, 13.8390f, 4.5590f)
                    horizontalLineTo(1.5762f)
                    verticalLineTo(0.4180f)
                    horizontalLineTo(0.5762f)
                    close()
                    // subpath #2
                    moveTo(1.5762f, 5.5590f)
                    // Holes span y 5.559 to 12.1007, leaving 1-unit borders above and below. Each
                    // is 1.3205 units wide, and neighbouring holes are 1 unit apart, for example
                    // from 2.8967 to 3.8967. Under EvenOdd the order of the subpaths does not
                    // matter.
                    verticalLineTo(12.1007f)
                    horizontalLineTo(2.8967f)
                    verticalLineTo(5.5590f)
                    horizontalLineTo(1.5762f)
                    close()
                    // subpath #3
                    moveTo(7.5377f, 12.1007f)
                    horizontalLineTo(6.2172f)
                    verticalLineTo(5.5590f)
                    horizontalLineTo(7.5377f)
                    verticalLineTo(12.1007f)
                    close()
                    // subpath #4
                    moveTo(8.5377f, 12.1007f)
                    horizontalLineTo(9.8582f)
                    verticalLineTo(5.5590f)
                    horizontalLineTo(8.5377f)
                    verticalLineTo(12.1007f)
                    close()
                    // subpath #5
                    moveTo(12.1787f, 12.1007f)
                    horizontalLineTo(10.8582f)
                    verticalLineTo(5.5590f)
                    horizontalLineTo(12.1787f)
                    verticalLineTo(12.1007f)
                    close()
                    // subpath #6
                    moveTo(13.1787f, 12.1007f)
                    horizontalLineTo(14.4993f)
                    verticalLineTo(6.2193f)
                    // Copies the outer corner's rounding, 1 unit further in.
                    curveTo(14.4993f, 5.8546f, 14.2037f, 5.5590f, 13.8390f, 5.5590f)
                    horizontalLineTo(13.1787f)
                    verticalLineTo(12.1007f)
                    close()
                    // subpath #7
                    moveTo(5.2172f, 5.5590f)
                    verticalLineTo(12.1007f)
                    horizontalLineTo(3.8967f)
                    verticalLineTo(5.5590f)
                    horizontalLineTo(5.2172f)
                    close()
                }
            }
        }.build()
    }

}
