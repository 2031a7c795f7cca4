/*
 * Builds a 16 by 16 dp ImageVector of three one-unit-thick rings, upper left, right and lower
 * middle, the lower one merged into a scalloped wave across the bottom. createIcon fulfils
 * IconProvider by calling buildIcon, which takes its default tint from the theme colors through
 * ThemeLocals, and every path fills with that one SolidColor. All three paths sit in one group,
 * and each makes its hole by pairing an outer and an inner contour under EvenOdd fill.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

class WhirlpoolIcon: IconProvider {
    @Composable
    override fun createIcon(): ImageVector {
        return buildIcon()
    }

    @Composable
    fun buildIcon(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        return ImageVector.Builder(
            name = "Whirlpool",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // An empty name and EmptyPath clip data are the group defaults, so this group applies
            // no clipping or transform.
            group(
                name = "",
                clipPathData = EmptyPath
            ) {
                addPath(
                    pathData = PathBuilder().apply {
                        // Upper circle outer
                        moveTo(5.0f, 0.0f)
                        // Circle centered at (5, 3.5) with radius 3.5; each control handle is
                        // 1.933, about 0.552 of the radius.
                        curveTo(6.933f, 0.0f, 8.5f, 1.567f, 8.5f, 3.5f)
                        curveTo(8.5f, 5.433f, 6.933f, 7.0f, 5.0f, 7.0f)
                        curveTo(3.067f, 7.0f, 1.5f, 5.433f, 1.5f, 3.5f)
                        curveTo(1.5f, 1.567f, 3.067f, 0.0f, 5.0f, 0.0f)
                        close()
                        // Upper circle inner
                        moveTo(7.5f, 3.5f)
                        // Inner radius 2.5 on the same center gives a one-unit ring; under EvenOdd
                        // the direction of a contour does not matter, only how many contours
                        // enclose a point.
                        curveTo(7.5f, 2.1193f, 6.3807f, 1.0f, 5.0f, 1.0f)
                        curveTo(3.6193f, 1.0f, 2.5f, 2.1193f, 2.5f, 3.5f)
                        curveTo(2.5f, 4.8807f, 3.6193f, 6.0f, 5.0f, 6.0f)
                        curveTo(6.3807f, 6.0f, 7.5f, 4.8807f, 7.5f, 3.5f)
                        close()
                    }.nodes,
                    fill = SolidColor(tint),
                    pathFillType = PathFillType.EvenOdd
                )

                addPath(
                    pathData = PathBuilder().apply {
                        // Lower wave with circle outer
                        moveTo(3.75f, 13.0f)
                        // Each scallop is a half-ring with inner radius 1.375 and outer radius
                        // 2.375 around x centers 2.375, 6.125, 9.875 and 13.625, spaced 3.75 apart
                        // along y = 13.
                        curveTo(3.75f, 13.7594f, 3.1344f, 14.375f, 2.375f, 14.375f)
                        curveTo(1.6156f, 14.375f, 1.0f, 13.7594f, 1.0f, 13.0f)
                        // Flat one-unit ends at y = 13 (x 1 to 0 here, 15 to 16 on the right)
                        // close each side of the band.
                        horizontalLineTo(0.0f)
                        curveTo(0.0f, 14.3117f, 1.0633f, 15.375f, 2.375f, 15.375f)
                        curveTo(3.1371f, 15.375f, 3.8154f, 15.016f, 4.25f, 14.4579f)
                        curveTo(4.6846f, 15.016f, 5.3629f, 15.375f, 6.125f, 15.375f)
                        curveTo(6.8871f, 15.375f, 7.5654f, 15.016f, 8.0f, 14.4579f)
                        curveTo(8.4346f, 15.016f, 9.1129f, 15.375f, 9.875f, 15.375f)
                        curveTo(10.6371f, 15.375f, 11.3154f, 15.016f, 11.75f, 14.4579f)
                        curveTo(12.1846f, 15.016f, 12.8629f, 15.375f, 13.625f, 15.375f)
                        curveTo(14.9367f, 15.375f, 16.0f, 14.3117f, 16.0f, 13.0f)
                        horizontalLineTo(15.0f)
                        curveTo(15.0f, 13.7594f, 14.3844f, 14.375f, 13.625f, 14.375f)
                        curveTo(12.8656f, 14.375f, 12.25f, 13.7594f, 12.25f, 13.0f)
                        horizontalLineTo(11.25f)
                        curveTo(11.25f, 13.7594f, 10.6344f, 14.375f, 9.875f, 14.375f)
                        curveTo(9.1156f, 14.375f, 8.5f, 13.7594f, 8.5f, 13.0f)
                        // Where the wave meets the lower circle of radius 2.375 around (6.125,
                        // 12.875): at y = 13, x = 6.125 + sqrt(2.375² - 0.125²) ≈ 8.4968; the left
                        // join at 3.7532 mirrors it.
                        horizontalLineTo(8.4968f)
                        curveTo(8.4989f, 12.9586f, 8.5f, 12.9169f, 8.5f, 12.875f)
                        // Instead of two more inner scallops, the band follows the top of the
                        // lower circle's outer edge, joining the ring to the wave.
                        curveTo(8.5f, 11.5633f, 7.4367f, 10.5f, 6.125f, 10.5f)
                        curveTo(4.8133f, 10.5f, 3.75f, 11.5633f, 3.75f, 12.875f)
                        curveTo(3.75f, 12.9169f, 3.7511f, 12.9586f, 3.7532f, 13.0f)
                        horizontalLineTo(3.75f)
                        close()
                        // Lower circle inner
                        moveTo(7.5f, 12.875f)
                        curveTo(7.5f, 12.1156f, 6.8844f, 11.5f, 6.125f, 11.5f)
                        curveTo(5.3656f, 11.5f, 4.75f, 12.1156f, 4.75f, 12.875f)
                        curveTo(4.75f, 13.6344f, 5.3656f, 14.25f, 6.125f, 14.25f)
                        curveTo(6.8844f, 14.25f, 7.5f, 13.6344f, 7.5f, 12.875f)
                        close()
                    }.nodes,
                    fill = SolidColor(tint),
                    pathFillType = PathFillType.EvenOdd
                )

                addPath(
                    pathData = PathBuilder().apply {
                        // Right circle outer
                        moveTo(14.75f, 8.5f)
                        // Centered at (11.75, 8.5) with outer radius 3 and, below, inner radius 2.
                        curveTo(14.75f, 6.8432f, 13.4069f, 5.5f, 11.75f, 5.5f)
                        curveTo(10.0931f, 5.5f, 8.75f, 6.8432f, 8.75f, 8.5f)
                        curveTo(8.75f, 10.1569f, 10.0931f, 11.5f, 11.75f, 11.5f)
                        curveTo(13.4069f, 11.5f, 14.75f, 10.1569f, 14.75f, 8.5f)
                        close()
                        // Right circle inner
                        moveTo(11.75f, 6.5f)
                        curveTo(12.8546f, 6.5f, 13.75f, 7.3954f, 13.75f, 8.5f)
                        curveTo(13.75f, 9.6046f, 12.8546f, 10.5f, 11.75f, 10.5f)
                        curveTo(10.6454f, 10.5f, 9.75f, 9.6046f, 9.75f, 8.5f)
                        curveTo(9.75f, 7.3954f, 10.6454f, 6.5f, 11.75f, 6.5f)
                        close()
                    }.nodes,
                    fill = SolidColor(tint),
                    pathFillType = PathFillType.EvenOdd
                )
            }
        }.build()
    }
}
