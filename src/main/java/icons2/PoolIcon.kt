/*
 * Supplies a 16×16 single-color vector icon through IconProvider. getImageVector calls buildPool
 * with the theme's default icon color, and buildPool places two filled paths in one group before
 * building the ImageVector. The first path uses even-odd filling, so overlapping subpaths decide
 * which areas are solid. The second path uses the default fill type. Both paths share the same
 * SolidColor, and each call builds a new ImageVector because nothing caches it.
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
import icons.IconProvider
import theme.ThemeLocals

class PoolIcon : IconProvider {
    @Composable
    override fun getImageVector(): ImageVector {
        // Relies on the default argument, so the tint follows ThemeLocals in the current
        // composition.
        return buildPool()
    }

    /**
     * It is composable only because the color default reads theme state, and an explicit color
     * skips that lookup. The viewport equals the default size, so path units equal dp at 16 dp.
     */
    @Composable
    fun buildPool(
        color: Color = ThemeLocals.localColors().current.defaultIconColor(),
    ): ImageVector = ImageVector.Builder(
        name = "Pool",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f,
    ).apply {
        // An empty clip path leaves the group unclipped; the group only wraps the two paths.
        group(
            clipPathData = EmptyPath,
        ) {
            // The first outline runs across from (8.5, 4.375) to (12.5, 4.375) and back from
            // (12.5, 10.375) to (8.5, 10.375). That leaves the band between them outside the
            // outline, so the two rectangles inside that band (y 5.375–6.875 and 7.875–9.375) are
            // enclosed once and draw as filled bars under EvenOdd.
            addPath(
                pathData = PathBuilder().apply { moveTo(14.25f, 0.625f); curveTo(15.2165f, 0.625f, 16.0f, 1.4085f, 16.0f, 2.375f); verticalLineTo(3.0f); horizontalLineTo(15.0f); verticalLineTo(2.375f); curveTo(15.0f, 1.9608f, 14.6642f, 1.625f, 14.25f, 1.625f); curveTo(13.8358f, 1.625f, 13.5f, 1.9608f, 13.5f, 2.375f); verticalLineTo(11.75f); horizontalLineTo(12.5f); verticalLineTo(10.375f); horizontalLineTo(8.5f); verticalLineTo(11.75f); horizontalLineTo(7.5f); verticalLineTo(2.375f); curveTo(7.5f, 1.4085f, 8.2835f, 0.625f, 9.25f, 0.625f); curveTo(10.2165f, 0.625f, 11.0f, 1.4085f, 11.0f, 2.375f); verticalLineTo(3.0f); horizontalLineTo(10.0f); verticalLineTo(2.375f); curveTo(10.0f, 1.9608f, 9.6642f, 1.625f, 9.25f, 1.625f); curveTo(8.8358f, 1.625f, 8.5f, 1.9608f, 8.5f, 2.375f); verticalLineTo(4.375f); horizontalLineTo(12.5f); verticalLineTo(2.375f); curveTo(12.5f, 1.4085f, 13.2835f, 0.625f, 14.25f, 0.625f); close(); moveTo(12.5f, 5.375f); horizontalLineTo(8.5f); verticalLineTo(6.875f); horizontalLineTo(12.5f); verticalLineTo(5.375f); close(); moveTo(12.5f, 7.875f); verticalLineTo(9.375f); horizontalLineTo(8.5f); verticalLineTo(7.875f); horizontalLineTo(12.5f); close() }.nodes,
                fill = SolidColor(color),
                pathFillType = PathFillType.EvenOdd,
            )
            // A single closed outline spanning x 0 to 16 and y 13 to 15.375, so it needs no
            // even-odd rule and keeps the default fill type.
            addPath(
                pathData = PathBuilder().apply { moveTo(2.375f, 14.375f); curveTo(3.1344f, 14.375f, 3.75f, 13.7594f, 3.75f, 13.0f); horizontalLineTo(4.75f); curveTo(4.75f, 13.7594f, 5.3656f, 14.375f, 6.125f, 14.375f); curveTo(6.8844f, 14.375f, 7.5f, 13.7594f, 7.5f, 13.0f); horizontalLineTo(8.5f); curveTo(8.5f, 13.7594f, 9.1156f, 14.375f, 9.875f, 14.375f); curveTo(10.6344f, 14.375f, 11.25f, 13.7594f, 11.25f, 13.0f); horizontalLineTo(12.25f); curveTo(12.25f, 13.7594f, 12.8656f, 14.375f, 13.625f, 14.375f); curveTo(14.3844f, 14.375f, 15.0f, 13.7594f, 15.0f, 13.0f); horizontalLineTo(16.0f); curveTo(16.0f, 14.3117f, 14.9367f, 15.375f, 13.625f, 15.375f); curveTo(12.8629f, 15.375f, 12.1846f, 15.016f, 11.75f, 14.4579f); curveTo(11.3154f, 15.016f, 10.6371f, 15.375f, 9.875f, 15.375f); curveTo(9.1129f, 15.375f, 8.4346f, 15.016f, 8.0f, 14.4579f); curveTo(7.5654f, 15.016f, 6.8871f, 15.375f, 6.125f, 15.375f); curveTo(5.3629f, 15.375f, 4.6846f, 15.016f, 4.25f, 14.4579f); curveTo(3.8154f, 15.016f, 3.1371f, 15.375f, 2.375f, 15.375f); curveTo(1.0633f, 15.375f, 0.0f, 14.3117f, 0.0f, 13.0f); horizontalLineTo(1.0f); curveTo(1.0f, 13.7594f, 1.6156f, 14.375f, 2.375f, 14.375f); close() }.nodes,
                fill = SolidColor(color),
            )
        }
    }.build()
}
