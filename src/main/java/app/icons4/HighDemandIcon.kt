/*
 * Builds a 16-by-16 icon in the theme's icon color from one closed contour. The contour traces a
 * 1-unit-thick zigzag line that rises from the bottom left to an arrow-head corner at the top
 * right. Because the contour never crosses itself, the non-zero fill paints exactly its interior.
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

class HighDemandIcon : IconProvider {
    @Composable
    override fun icon(): ImageVector {
        return createIcon()
    }

    @Composable
    fun createIcon(
        tint: Color = ThemeLocals.colors.current.iconColor(),
    ): ImageVector {
        return ImageVector.Builder(
            name = "HighDemand",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The arrow head has a right arm from y 9.53 up to 3.07 and a top arm from x
                    // 9.03 to 15.48, each 1 unit thick; y grows downward in the viewport.
                    moveTo(15.4818f, 9.5267f)
                    verticalLineTo(3.5713f)
                    curveTo(15.4818f, 3.2952f, 15.258f, 3.0713f, 14.9818f, 3.0713f)
                    horizontalLineTo(9.0265f)
                    verticalLineTo(4.0713f)
                    horizontalLineTo(13.7428f)
                    // This is the upper edge of the line, running back down-left; the curves round
                    // the inside of each bend.
                    lineTo(8.6f, 9.2439f)
                    lineTo(6.4023f, 7.0462f)
                    curveTo(6.3084f, 6.9522f, 6.1808f, 6.8995f, 6.0479f, 6.8997f)
                    curveTo(5.915f, 6.8999f, 5.7877f, 6.953f, 5.694f, 7.0473f)
                    lineTo(0.1641f, 12.6143f)
                    // A blunt end cap closes the bottom-left end, and then the lower edge returns
                    // up-right toward the arrow.
                    lineTo(0.8735f, 13.319f)
                    lineTo(6.05f, 8.108f)
                    lineTo(8.2475f, 10.3055f)
                    curveTo(8.3414f, 10.3995f, 8.4689f, 10.4522f, 8.6018f, 10.452f)
                    curveTo(8.7346f, 10.4518f, 8.862f, 10.3987f, 8.9556f, 10.3045f)
                    lineTo(14.4818f, 4.7463f)
                    verticalLineTo(9.5267f)
                    horizontalLineTo(15.4818f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(tint),
            )
        }.build()
    }
}
