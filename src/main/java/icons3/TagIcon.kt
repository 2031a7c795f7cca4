/*
 * Builds a 16 by 16 vector icon from two filled paths: a ring near the top-right corner, and a
 * hollow outline with straight top and right edges, two 45-degree diagonal edges and rounded
 * corners. The ring lies inside the outline's empty interior. TagIcon implements IconProvider, and
 * provide() calls buildIcon(), whose default colour comes from LocalThemeColors, so both run only
 * in composition. Each call builds a new ImageVector, and TagIconKt.kt keeps one shared TagIcon.
 */
package icons3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.LocalThemeColors

public class TagIcon : IconProvider {
  @Composable
  override fun provide(): ImageVector = buildIcon()

  /**
   * An explicit colour replaces the theme default for both paths. The stroke settings below have
   * no visible effect because stroke is null.
   */
  @Composable
  public fun buildIcon(color: Color = LocalThemeColors.current.icon): ImageVector {
    // At the default size one viewport unit is 1 dp; drawn at 24 dp, each unit becomes 1.5 dp.
    val result = ImageVector.Builder(
      name = "Tag",
      defaultWidth = 16.dp,
      defaultHeight = 16.dp,
      viewportWidth = 16f,
      viewportHeight = 16f
    ).apply {
      group(name = "") {
        // The ring is centred at (11.1784, 4.8227), with outer radius 13.1614 - 11.1784 = 1.983
        // and inner radius 12.1614 - 11.1784 = 0.983, so the band is 1.0 wide. EvenOdd leaves the
        // inner disc, which is crossed twice, empty.
        addPath(
          pathData = PathBuilder().apply {
            moveTo(11.1784f, 2.8397f)
            // The quarter-arc control offset 11.1784 - 10.0832 = 1.0952 equals 0.5523 × 1.983, the
            // usual cubic circle approximation.
            curveTo(
              x1 = 10.0832f,
              y1 = 2.8397f,
              x2 = 9.1953f,
              y2 = 3.7275f,
              x3 = 9.1953f,
              y3 = 4.8227f
            )
            curveTo(
              x1 = 9.1953f,
              y1 = 5.9179f,
              x2 = 10.0832f,
              y2 = 6.8058f,
              x3 = 11.1784f,
              y3 = 6.8058f
            )
            curveTo(
              x1 = 12.2736f,
              y1 = 6.8058f,
              x2 = 13.1614f,
              y2 = 5.9179f,
              x3 = 13.1614f,
              y3 = 4.8227f
            )
            curveTo(
              x1 = 13.1614f,
              y1 = 3.7275f,
              x2 = 12.2736f,
              y2 = 2.8397f,
              x3 = 11.1784f,
              y3 = 2.8397f
            )
            close()
            moveTo(10.1953f, 4.8227f)
            curveTo(10.1953f, 4.2798f, 10.6355f, 3.8397f, 11.1784f, 3.8397f)
            curveTo(11.7213f, 3.8397f, 12.1614f, 4.2798f, 12.1614f, 4.8227f)
            curveTo(12.1614f, 5.3657f, 11.7213f, 5.8058f, 11.1784f, 5.8058f)
            curveTo(10.6355f, 5.8058f, 10.1953f, 5.3657f, 10.1953f, 4.8227f)
            close()
          }.nodes,
          name = "",
          fill = SolidColor(color),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.EvenOdd
        )
        // From the rounded top-right corner, the outer contour runs left along y 0.4668, then
        // down-left at 45 degrees: (8.401, 0.9607) to (0.5663, 8.7955) moves -7.8347 in x and
        // +7.8348 in y. It then rounds the left corner, runs down-right to the bottom corner and
        // climbs back up to x 15.5343.
        addPath(
          pathData = PathBuilder().apply {
            moveTo(15.5343f, 2.1532f)
            curveTo(
              x1 = 15.5343f,
              y1 = 1.2218f,
              x2 = 14.7792f,
              y2 = 0.4668f,
              x3 = 13.8478f,
              y3 = 0.4668f
            )
            lineTo(9.5935f, 0.4668f)
            curveTo(
              x1 = 9.1462f,
              y1 = 0.4668f,
              x2 = 8.7173f,
              y2 = 0.6445f,
              x3 = 8.401f,
              y3 = 0.9607f
            )
            lineTo(0.5663f, 8.7955f)
            curveTo(
              x1 = 0.1394f,
              y1 = 9.2224f,
              x2 = 0.1394f,
              y2 = 9.9146f,
              x3 = 0.5663f,
              y3 = 10.3415f
            )
            lineTo(5.6596f, 15.4348f)
            curveTo(
              x1 = 6.0865f,
              y1 = 15.8617f,
              x2 = 6.7787f,
              y2 = 15.8617f,
              x3 = 7.2056f,
              y3 = 15.4348f
            )
            lineTo(15.0403f, 7.6001f)
            curveTo(
              x1 = 15.3566f,
              y1 = 7.2838f,
              x2 = 15.5343f,
              y2 = 6.8548f,
              x3 = 15.5343f,
              y3 = 6.4076f
            )
            lineTo(15.5343f, 2.1532f)
            close()
            // The inner contour is the outer one inset by one unit on the straight edges: top y
            // 1.4668 against 0.4668, right x 14.5343 against 15.5343. EvenOdd empties its
            // interior, where the ring from the first path is drawn.
            moveTo(13.8478f, 1.4668f)
            curveTo(14.2269f, 1.4668f, 14.5343f, 1.7741f, 14.5343f, 2.1532f)
            lineTo(14.5343f, 6.4076f)
            curveTo(
              x1 = 14.5343f,
              y1 = 6.5896f,
              x2 = 14.4619f,
              y2 = 6.7642f,
              x3 = 14.3332f,
              y3 = 6.893f
            )
            lineTo(6.4985f, 14.7277f)
            curveTo(
              x1 = 6.4621f,
              y1 = 14.7641f,
              x2 = 6.4031f,
              y2 = 14.7641f,
              x3 = 6.3667f,
              y3 = 14.7277f
            )
            lineTo(1.2734f, 9.6344f)
            curveTo(
              x1 = 1.237f,
              y1 = 9.598f,
              x2 = 1.237f,
              y2 = 9.539f,
              x3 = 1.2734f,
              y3 = 9.5026f
            )
            lineTo(9.1081f, 1.6679f)
            curveTo(
              x1 = 9.2368f,
              y1 = 1.5391f,
              x2 = 9.4115f,
              y2 = 1.4668f,
              x3 = 9.5935f,
              y3 = 1.4668f
            )
            lineTo(13.8478f, 1.4668f)
            close()
          }.nodes,
          name = "",
          fill = SolidColor(color),
          fillAlpha = 1f,
          stroke = null,
          strokeAlpha = 1f,
          strokeLineWidth = 0f,
          strokeLineCap = StrokeCap.Butt,
          strokeLineJoin = StrokeJoin.Miter,
          strokeLineMiter = 4f,
          pathFillType = PathFillType.EvenOdd
        )
      }
    }.build()
    return result
  }
}
