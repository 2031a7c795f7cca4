/*
 * Builds a 16 by 16 vector icon from four filled paths in one group: a one-unit-thick diagonal
 * bar, two rings placed point-symmetrically about the centre (8, 8), and a hollow ten-pointed
 * outline with rounded tips drawn around them. DiscountIcon implements IconProvider, and provide()
 * delegates to buildIcon() with the theme's icon colour. Every path is filled with that single
 * colour and none is stroked. DiscountIconKt.kt hands out one shared DiscountIcon.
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

public class DiscountIcon : IconProvider {
  /**
   * Calls buildIcon with its default argument, so the icon takes LocalThemeColors.current.icon;
   * callers wanting another colour call buildIcon directly. Nothing is stored, so each call builds
   * a new ImageVector.
   */
  @Composable
  override fun provide(): ImageVector = buildIcon()

  @Composable
  public fun buildIcon(color: Color = LocalThemeColors.current.icon): ImageVector {
    // Viewport and default size are both 16, so one path unit is 1 dp at the default size, and 1.5
    // dp when the icon is drawn at 24 dp.
    val result = ImageVector.Builder(
      name = "Discount",
      defaultWidth = 16.dp,
      defaultHeight = 16.dp,
      viewportWidth = 16f,
      viewportHeight = 16f
    ).apply {
      group(name = "") {
        // One closed quadrilateral whose short side, from (5.6369, 11.6166) to (4.8687, 10.9764),
        // has dx 0.7682 and dy 0.6402, so its length is sqrt(0.590 + 0.410) = 1.0. Its diagonal
        // from (11.1311, 5.0236) to (4.8687, 10.9764) has midpoint (8.0, 8.0), so the bar crosses
        // the icon centre. With one contour, NonZero fills it the same as EvenOdd would.
        addPath(
          pathData = PathBuilder().apply {
            moveTo(11.1311f, 5.0236f)
            lineTo(5.6369f, 11.6166f)
            lineTo(4.8687f, 10.9764f)
            lineTo(10.3629f, 4.3834f)
            lineTo(11.1311f, 5.0236f)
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
          pathFillType = PathFillType.NonZero
        )
        // Two concentric contours form a ring centred at (5.8022, 6.3517). The outer radius is
        // 7.4011 - 5.8022 = 1.5989 and the inner radius is 6.4011 - 5.8022 = 0.5989, so the band
        // is 1.0 wide. Under EvenOdd, points inside both circles are crossed twice and stay empty,
        // which cuts the hole.
        addPath(
          pathData = PathBuilder().apply {
            moveTo(5.8022f, 4.7529f)
            // Each circle is four cubic quarter-arcs with control points on the end tangents. The
            // offset 5.8022 - 4.9192 = 0.883 equals 0.5523 × 1.5989, the usual cubic circle
            // approximation.
            curveTo(
              x1 = 4.9192f,
              y1 = 4.7529f,
              x2 = 4.2034f,
              y2 = 5.4687f,
              x3 = 4.2034f,
              y3 = 6.3517f
            )
            curveTo(
              x1 = 4.2034f,
              y1 = 7.2347f,
              x2 = 4.9192f,
              y2 = 7.9506f,
              x3 = 5.8022f,
              y3 = 7.9506f
            )
            curveTo(
              x1 = 6.6852f,
              y1 = 7.9506f,
              x2 = 7.4011f,
              y2 = 7.2347f,
              x3 = 7.4011f,
              y3 = 6.3517f
            )
            curveTo(
              x1 = 7.4011f,
              y1 = 5.4687f,
              x2 = 6.6852f,
              y2 = 4.7529f,
              x3 = 5.8022f,
              y3 = 4.7529f
            )
            close()
            // The inner circle starts at its leftmost point and uses the positional curveTo(x1,
            // y1, x2, y2, x3, y3) overload. Its control offset 5.8022 - 5.4715 = 0.3307 is 0.5523
            // × 0.5989.
            moveTo(5.2034f, 6.3517f)
            curveTo(5.2034f, 6.021f, 5.4715f, 5.7529f, 5.8022f, 5.7529f)
            curveTo(6.1329f, 5.7529f, 6.4011f, 6.021f, 6.4011f, 6.3517f)
            curveTo(6.4011f, 6.6824f, 6.1329f, 6.9506f, 5.8022f, 6.9506f)
            curveTo(5.4715f, 6.9506f, 5.2034f, 6.6824f, 5.2034f, 6.3517f)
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
        // Mirror of the first ring through (8, 8): its centre (10.1976, 9.6482) plus (5.8022,
        // 6.3517) sums to about (16, 16). Its radii 1.5988 and 0.5988 match the first ring to
        // rounding.
        addPath(
          pathData = PathBuilder().apply {
            moveTo(10.1976f, 8.0494f)
            curveTo(
              x1 = 9.3146f,
              y1 = 8.0494f,
              x2 = 8.5987f,
              y2 = 8.7652f,
              x3 = 8.5987f,
              y3 = 9.6482f
            )
            curveTo(
              x1 = 8.5987f,
              y1 = 10.5313f,
              x2 = 9.3146f,
              y2 = 11.2471f,
              x3 = 10.1976f,
              y3 = 11.2471f
            )
            curveTo(
              x1 = 11.0806f,
              y1 = 11.2471f,
              x2 = 11.7964f,
              y2 = 10.5313f,
              x3 = 11.7964f,
              y3 = 9.6482f
            )
            curveTo(
              x1 = 11.7964f,
              y1 = 8.7652f,
              x2 = 11.0806f,
              y2 = 8.0494f,
              x3 = 10.1976f,
              y3 = 8.0494f
            )
            close()
            moveTo(9.5987f, 9.6482f)
            curveTo(9.5987f, 9.3175f, 9.8668f, 9.0494f, 10.1976f, 9.0494f)
            curveTo(10.5283f, 9.0494f, 10.7964f, 9.3175f, 10.7964f, 9.6482f)
            curveTo(10.7964f, 9.979f, 10.5283f, 10.2471f, 10.1976f, 10.2471f)
            curveTo(9.8668f, 10.2471f, 9.5987f, 9.979f, 9.5987f, 9.6482f)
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
        // The first contour alternates ten rounded outward tips, each one cubic curve, with ten
        // sharp inward vertices reached by straight lines, such as the top notch at (7.9999,
        // 1.7295). A second, smaller contour in the same path makes EvenOdd fill only the band
        // between them. That leaves an empty interior in which the bar and rings are drawn.
        addPath(
          pathData = PathBuilder().apply {
            // The contour runs counter-clockwise on screen, where y grows downward: left along the
            // top, down the left side, across the bottom and back up the right.
            moveTo(6.0123f, 0.7579f)
            curveTo(
              x1 = 5.77f,
              y1 = 0.6395f,
              x2 = 5.4775f,
              y2 = 0.7345f,
              x3 = 5.3511f,
              y3 = 0.9728f
            )
            lineTo(4.3142f, 2.9271f)
            lineTo(2.1351f, 3.3093f)
            curveTo(
              x1 = 1.8695f,
              y1 = 3.3559f,
              x2 = 1.6887f,
              y2 = 3.6048f,
              x3 = 1.7264f,
              y3 = 3.8718f
            )
            lineTo(2.0363f, 6.0623f)
            // At the left tip, a line runs out from the inward vertex (2.0363, 6.0623) to (0.4981,
            // 7.6524). A curve with both controls at x 0.3105 then rounds the point, symmetric
            // about y = 8 since 7.6524 + 8.3477 ≈ 16.
            lineTo(0.4981f, 7.6524f)
            curveTo(
              x1 = 0.3105f,
              y1 = 7.8462f,
              x2 = 0.3105f,
              y2 = 8.1538f,
              x3 = 0.4981f,
              y3 = 8.3477f
            )
            lineTo(2.0363f, 9.9377f)
            lineTo(1.7264f, 12.1282f)
            curveTo(
              x1 = 1.6887f,
              y1 = 12.3953f,
              x2 = 1.8695f,
              y2 = 12.6442f,
              x3 = 2.1351f,
              y3 = 12.6908f
            )
            lineTo(4.3142f, 13.073f)
            lineTo(5.3511f, 15.0273f)
            curveTo(
              x1 = 5.4775f,
              y1 = 15.2655f,
              x2 = 5.77f,
              y2 = 15.3606f,
              x3 = 6.0123f,
              y3 = 15.2421f
            )
            lineTo(7.9999f, 14.2706f)
            lineTo(9.9875f, 15.2421f)
            curveTo(
              x1 = 10.2298f,
              y1 = 15.3606f,
              x2 = 10.5223f,
              y2 = 15.2655f,
              x3 = 10.6487f,
              y3 = 15.0273f
            )
            lineTo(11.6856f, 13.073f)
            lineTo(13.8647f, 12.6908f)
            curveTo(
              x1 = 14.1303f,
              y1 = 12.6442f,
              x2 = 14.3111f,
              y2 = 12.3953f,
              x3 = 14.2734f,
              y3 = 12.1282f
            )
            lineTo(13.9635f, 9.9377f)
            lineTo(15.5017f, 8.3477f)
            curveTo(
              x1 = 15.6893f,
              y1 = 8.1538f,
              x2 = 15.6893f,
              y2 = 7.8462f,
              x3 = 15.5017f,
              y3 = 7.6524f
            )
            lineTo(13.9635f, 6.0623f)
            lineTo(14.2734f, 3.8718f)
            curveTo(
              x1 = 14.3111f,
              y1 = 3.6048f,
              x2 = 14.1303f,
              y2 = 3.3559f,
              x3 = 13.8647f,
              y3 = 3.3093f
            )
            lineTo(11.6856f, 2.9271f)
            lineTo(10.6487f, 0.9728f)
            curveTo(
              x1 = 10.5223f,
              y1 = 0.7345f,
              x2 = 10.2298f,
              y2 = 0.6395f,
              x3 = 9.9875f,
              y3 = 0.7579f
            )
            lineTo(7.9999f, 1.7295f)
            lineTo(6.0123f, 0.7579f)
            close()
            // The inner contour reverses the outer one's pattern: its tips are sharp line joins,
            // such as (6.0077, 1.8688), and its inward vertices are rounded by curves. At the top
            // the band runs from the outer notch at y 1.7295 to the inner curve ends at y 2.7352,
            // about one unit, matching the bar and ring bands.
            moveTo(5.083f, 3.6117f)
            lineTo(6.0077f, 1.8688f)
            lineTo(7.7803f, 2.7352f)
            curveTo(
              x1 = 7.9189f,
              y1 = 2.803f,
              x2 = 8.0809f,
              y2 = 2.803f,
              x3 = 8.2195f,
              y3 = 2.7352f
            )
            lineTo(9.9921f, 1.8687f)
            lineTo(10.9168f, 3.6117f)
            curveTo(
              x1 = 10.9891f,
              y1 = 3.7479f,
              x2 = 11.1202f,
              y2 = 3.8431f,
              x3 = 11.2721f,
              y3 = 3.8698f
            )
            lineTo(13.2155f, 4.2107f)
            lineTo(12.9391f, 6.1643f)
            curveTo(
              x1 = 12.9176f,
              y1 = 6.317f,
              x2 = 12.9676f,
              y2 = 6.4711f,
              x3 = 13.0749f,
              y3 = 6.582f
            )
            // The inner right tip lands on y = 8.0, as the inner left tip does at (1.5531, 8.0);
            // their x values sum to 1.5531 + 14.4467 = 16.
            lineTo(14.4467f, 8.0f)
            lineTo(13.0749f, 9.4181f)
            curveTo(
              x1 = 12.9676f,
              y1 = 9.5289f,
              x2 = 12.9176f,
              y2 = 9.6831f,
              x3 = 12.9391f,
              y3 = 9.8358f
            )
            lineTo(13.2155f, 11.7894f)
            lineTo(11.2721f, 12.1303f)
            curveTo(
              x1 = 11.1202f,
              y1 = 12.1569f,
              x2 = 10.9891f,
              y2 = 12.2522f,
              x3 = 10.9168f,
              y3 = 12.3884f
            )
            lineTo(9.9921f, 14.1313f)
            lineTo(8.2195f, 13.2648f)
            curveTo(
              x1 = 8.0809f,
              y1 = 13.1971f,
              x2 = 7.9189f,
              y2 = 13.1971f,
              x3 = 7.7803f,
              y3 = 13.2648f
            )
            lineTo(6.0077f, 14.1313f)
            lineTo(5.083f, 12.3884f)
            curveTo(
              x1 = 5.0107f,
              y1 = 12.2522f,
              x2 = 4.8796f,
              y2 = 12.1569f,
              x3 = 4.7277f,
              y3 = 12.1303f
            )
            lineTo(2.7843f, 11.7894f)
            lineTo(3.0607f, 9.8358f)
            curveTo(
              x1 = 3.0823f,
              y1 = 9.6831f,
              x2 = 3.0322f,
              y2 = 9.5289f,
              x3 = 2.9249f,
              y3 = 9.4181f
            )
            lineTo(1.5531f, 8.0f)
            lineTo(2.9249f, 6.582f)
            curveTo(
              x1 = 3.0322f,
              y1 = 6.4711f,
              x2 = 3.0823f,
              y2 = 6.317f,
              x3 = 3.0607f,
              y3 = 6.1643f
            )
            lineTo(2.7843f, 4.2107f)
            lineTo(4.7277f, 3.8698f)
            curveTo(
              x1 = 4.8796f,
              y1 = 3.8431f,
              x2 = 5.0107f,
              y2 = 3.7479f,
              x3 = 5.083f,
              y3 = 3.6117f
            )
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
