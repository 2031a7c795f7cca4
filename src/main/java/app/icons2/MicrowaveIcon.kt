/*
 * Supplies a 16-by-16 vector icon in one flat color through IconProvider. getIcon delegates to the
 * composable builder method, which adds five filled paths to a 16-unit viewport and returns the
 * built ImageVector. The color falls back to locScheme.current.iconColor(), so the call runs
 * inside composition. All paths share one SolidColor, so their order has no visible effect. A
 * fresh vector is built on each call.
 */
package app.icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconkit.IconProvider
import theme.locScheme

class MicrowaveIcon: IconProvider {
    /**
     * The bare call binds to the member function, the only candidate returning ImageVector, and
     * uses its default color.
     */
    @Composable
    override fun getIcon(): ImageVector = MicrowaveIcon()

    /**
     * A caller may pass any Color to recolor all five paths together. Sixteen viewport units over
     * 16 dp make each unit one dp.
     */
    @Composable
    fun MicrowaveIcon(color: Color = locScheme.current.iconColor()): ImageVector {
        return ImageVector.Builder(
            name = "Microwave",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Even-odd fill turns the second subpath into a hole. The outer rectangle spans x
            // 2.1428 to 10.6429 and y 4.8206 to 11.1778, with corner radius 1.1667. The inner one
            // is inset by 1 with radius 0.1667, so the ring is 1 unit wide all round.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(2.1428f, 5.9873f)
                curveTo(2.1428f, 5.3429f, 2.6652f, 4.8206f, 3.3095f, 4.8206f)
                horizontalLineTo(9.4762f)
                curveTo(10.1205f, 4.8206f, 10.6429f, 5.3429f, 10.6429f, 5.9873f)
                verticalLineTo(10.0111f)
                curveTo(10.6429f, 10.6554f, 10.1205f, 11.1778f, 9.4762f, 11.1778f)
                horizontalLineTo(3.3095f)
                curveTo(2.6652f, 11.1778f, 2.1428f, 10.6554f, 2.1428f, 10.0111f)
                verticalLineTo(5.9873f)
                close()
                moveTo(3.3095f, 5.8206f)
                curveTo(3.2175f, 5.8206f, 3.1428f, 5.8952f, 3.1428f, 5.9873f)
                verticalLineTo(10.0111f)
                curveTo(3.1428f, 10.1031f, 3.2175f, 10.1778f, 3.3095f, 10.1778f)
                horizontalLineTo(9.4762f)
                curveTo(9.5682f, 10.1778f, 9.6428f, 10.1031f, 9.6428f, 10.0111f)
                verticalLineTo(5.9873f)
                curveTo(9.6428f, 5.8952f, 9.5682f, 5.8206f, 9.4762f, 5.8206f)
                horizontalLineTo(3.3095f)
                close()
            }
            // First of three bars, each 1 tall and about 2.07 wide (11.7856 to 13.8571). They are
            // stacked at y 5.3562, 7.4993 and 9.642, roughly 2.143 apart. Stroke is null, so all
            // three are fill only.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.8571f, 5.3562f)
                lineTo(11.7856f, 5.3562f)
                lineTo(11.7856f, 6.3562f)
                lineTo(13.8571f, 6.3562f)
                verticalLineTo(5.3562f)
                close()
            }
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(11.7856f, 7.4993f)
                lineTo(13.8571f, 7.4993f)
                verticalLineTo(8.4993f)
                lineTo(11.7856f, 8.4993f)
                lineTo(11.7856f, 7.4993f)
                close()
            }
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.8571f, 9.642f)
                lineTo(11.7857f, 9.642f)
                lineTo(11.7857f, 10.642f)
                lineTo(13.8571f, 10.642f)
                verticalLineTo(9.642f)
                close()
            }
            // The outer frame spans the full width, x 0 to 16, and y 2.6777 to 13.3206, with
            // corner radius 1.1667. It touches both side edges of the viewport, leaving no
            // horizontal margin.
            path(
                fill = SolidColor(color),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(14.8333f, 2.6777f)
                curveTo(15.4777f, 2.6777f, 16.0f, 3.2001f, 16.0f, 3.8444f)
                verticalLineTo(12.1539f)
                curveTo(16.0f, 12.7983f, 15.4777f, 13.3206f, 14.8333f, 13.3206f)
                lineTo(1.1667f, 13.3206f)
                curveTo(0.5223f, 13.3206f, 0.0f, 12.7983f, 0.0f, 12.1539f)
                verticalLineTo(3.8444f)
                curveTo(0.0f, 3.2001f, 0.5223f, 2.6777f, 1.1667f, 2.6777f)
                horizontalLineTo(14.8333f)
                close()
                // Even-odd fill punches out this inner contour, inset by 1 on every side with
                // corner radius 0.1667, giving a 1-unit frame. The window and bars sit inside it:
                // the bars end at x 13.8571, 1.1429 short of the inner edge at 15.
                moveTo(15.0f, 3.8444f)
                curveTo(15.0f, 3.7524f, 14.9254f, 3.6777f, 14.8333f, 3.6777f)
                lineTo(1.1667f, 3.6777f)
                curveTo(1.0746f, 3.6777f, 1.0f, 3.7524f, 1.0f, 3.8444f)
                lineTo(1.0f, 12.1539f)
                curveTo(1.0f, 12.246f, 1.0746f, 12.3206f, 1.1667f, 12.3206f)
                lineTo(14.8333f, 12.3206f)
                curveTo(14.9254f, 12.3206f, 15.0f, 12.246f, 15.0f, 12.1539f)
                verticalLineTo(3.8444f)
                close()
            }
        }.build()
    }
}
