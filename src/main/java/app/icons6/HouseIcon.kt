/*
 * Builds a 16 by 16 dp vector icon from a single even-odd path inside an untransformed group. The
 * fill uses the theme's icon colour unless buildVector receives another colour. create() fulfils
 * IconProvider by calling buildVector with the default, and each call builds a new ImageVector.
 * The outline, the inner wall and the inner rectangle are separate contours of that one path, so
 * the fill rule alone decides which areas are painted.
 */
package app.icons6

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
import theme.ThemeLocals
import icons.IconProvider

/**
 * Stateless, so HouseIconHolder can cache and share one instance.
 */
class HouseIcon  : IconProvider {
    /**
     * Composable because the default colour is read from the theme during composition.
     */
    @Composable
    override fun create(): ImageVector {
        return buildVector()
    }

    @Composable
    fun buildVector(
        color: Color = ThemeLocals.localColors().current.iconColor()
    ): ImageVector {
        // The viewport equals the default size, so path units map one to one onto dp when drawn at
        // 16 dp.
        return ImageVector.Builder(
            name          = "House",
            defaultWidth  = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight= 16f
        ).apply {
            // Identity transform and no clip, so grouping changes nothing in how the path draws.
            group(
                name          = "",
                rotate        = 0f,
                pivotX        = 0f,
                pivotY        = 0f,
                scaleX        = 1f,
                scaleY        = 1f,
                translationX  = 0f,
                translationY  = 0f,
                clipPathData  = emptyList()
            ) {
                // Three contours use even-odd fill. The first is the outer outline, peaking near
                // (8, 0.1). The second is that outline inset one unit, with a notch cut from x
                // 5.0001 to 11 below y 8.75. The third is the rectangle from x 6.0001 to 10 and y
                // 9.75 to 15, inside that notch. A point is painted when it is inside an odd
                // count: (5.5, 12) is inside only the outline and is painted, leaving a one-unit
                // band around the rectangle, while (8, 12) is also inside the rectangle and stays
                // empty.
                path(
                    fill                = SolidColor(color),
                    fillAlpha           = 1.0f,
                    stroke              = null,
                    strokeAlpha         = 1.0f,
                    strokeLineWidth     = 0.0f,
                    strokeLineCap       = StrokeCap.Butt,
                    strokeLineJoin      = StrokeJoin.Miter,
                    strokeLineMiter     = 4.0f,
                    pathFillType        = PathFillType.EvenOdd,
                    pathBuilder         = {
                        moveTo(5.4928f, 16.0f)
                        horizontalLineTo(1.0833f)
                        curveTo(0.485f, 16.0f, 0.0f, 15.5149f, 0.0f, 14.9166f)
                        verticalLineTo(5.5769f)
                        curveTo(0.0f, 5.2059f, 0.1899f, 4.8607f, 0.5032f, 4.662f)
                        lineTo(7.4198f, 0.2759f)
                        curveTo(7.774f, 0.0513f, 8.226f, 0.0513f, 8.5801f, 0.2759f)
                        lineTo(15.4968f, 4.662f)
                        curveTo(15.8101f, 4.8607f, 15.9999f, 5.2059f, 15.9999f, 5.5769f)
                        verticalLineTo(14.9166f)
                        curveTo(15.9999f, 15.5149f, 15.5149f, 16.0f, 14.9166f, 16.0f)
                        horizontalLineTo(10.5073f)
                        curveTo(10.5049f, 16.0f, 10.5025f, 16.0f, 10.5f, 16.0f)
                        horizontalLineTo(5.5001f)
                        curveTo(5.4977f, 16.0f, 5.4952f, 16.0f, 5.4928f, 16.0f)
                        close()
                        moveTo(7.9553f, 1.1204f)
                        curveTo(7.9826f, 1.1031f, 8.0174f, 1.1031f, 8.0446f, 1.1204f)
                        lineTo(14.9612f, 5.5065f)
                        curveTo(14.9853f, 5.5218f, 14.9999f, 5.5484f, 14.9999f, 5.5769f)
                        verticalLineTo(14.9166f)
                        curveTo(14.9999f, 14.9626f, 14.9626f, 15.0f, 14.9166f, 15.0f)
                        horizontalLineTo(11.0f)
                        verticalLineTo(9.25f)
                        curveTo(11.0f, 8.9739f, 10.7762f, 8.75f, 10.5f, 8.75f)
                        horizontalLineTo(5.5001f)
                        curveTo(5.2239f, 8.75f, 5.0001f, 8.9739f, 5.0001f, 9.25f)
                        verticalLineTo(15.0f)
                        horizontalLineTo(1.0833f)
                        curveTo(1.0373f, 15.0f, 1.0f, 14.9626f, 1.0f, 14.9166f)
                        verticalLineTo(5.5769f)
                        curveTo(1.0f, 5.5484f, 1.0146f, 5.5218f, 1.0387f, 5.5065f)
                        lineTo(7.9553f, 1.1204f)
                        close()
                        moveTo(10.0f, 15.0f)
                        horizontalLineTo(6.0001f)
                        verticalLineTo(9.75f)
                        horizontalLineTo(10.0f)
                        verticalLineTo(15.0f)
                        close()
                    }
                )
            }
        }.build()
    }

}
