/*
 * Builds a 16 by 16 dp vector icon from a single even-odd path inside an untransformed group. The
 * fill uses the theme's icon colour unless buildVector is given another colour. create() fulfils
 * IconProvider through buildVector's default, and each call returns a newly built ImageVector. The
 * outline and three inner panels are contours of one path, so the fill rule leaves only the border
 * and the strips between panels painted.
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
 * Stateless, so MapIconHolder can cache and share a single instance.
 */
class MapIcon  : IconProvider {
    /**
     * Composable because the default colour comes from the theme during composition.
     */
    @Composable
    override fun create(): ImageVector {
        return buildVector()
    }

    @Composable
    fun buildVector(
        color: Color = ThemeLocals.localColors().current.iconColor()
    ): ImageVector {
        // Viewport and default size match, so one path unit is one dp at the default 16 dp.
        return ImageVector.Builder(
            name          = "Map",
            defaultWidth  = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight= 16f
        ).apply {
            // No rotation, scaling, translation or clip, so the group draws the path unchanged.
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
                // Four contours use even-odd fill: the outer outline across the viewport, then
                // slanted panels at x 11 to 15, 6 to 10 and 1 to 5. A point inside a panel lies in
                // two contours and stays empty. For example, (3, 8) lies in the outline and in the
                // left panel, whose edges at x 3 run from about y 1.97 to 14.03. By contrast,
                // (5.5, 8) falls between the left and middle panels, is inside only the outline,
                // and is painted.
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
                        moveTo(15.7848f, 0.089f)
                        curveTo(15.9196f, 0.1824f, 16.0f, 0.336f, 16.0f, 0.5f)
                        verticalLineTo(13.625f)
                        curveTo(16.0f, 13.8334f, 15.8707f, 14.02f, 15.6756f, 14.0932f)
                        lineTo(10.678f, 15.9673f)
                        curveTo(10.582f, 16.0032f, 10.4764f, 16.0093f, 10.3796f, 15.9853f)
                        curveTo(10.3601f, 15.9805f, 10.3409f, 15.9744f, 10.322f, 15.9673f)
                        lineTo(5.5f, 14.159f)
                        lineTo(0.6756f, 15.9682f)
                        curveTo(0.522f, 16.0257f, 0.35f, 16.0044f, 0.2152f, 15.911f)
                        curveTo(0.0804f, 15.8176f, 0.0f, 15.664f, 0.0f, 15.5f)
                        verticalLineTo(2.375f)
                        curveTo(0.0f, 2.1666f, 0.1293f, 1.98f, 0.3244f, 1.9068f)
                        lineTo(5.322f, 0.0328f)
                        curveTo(5.379f, 0.0111f, 5.4393f, 0.0f, 5.5f, 0.0f)
                        curveTo(5.5607f, 0.0f, 5.621f, 0.0111f, 5.678f, 0.0328f)
                        lineTo(10.5f, 1.841f)
                        lineTo(15.3244f, 0.0318f)
                        curveTo(15.478f, -0.0257f, 15.65f, -0.0044f, 15.7848f, 0.089f)
                        close()
                        moveTo(11.0f, 2.7215f)
                        lineTo(15.0f, 1.2215f)
                        verticalLineTo(3.4063f)
                        verticalLineTo(13.2785f)
                        lineTo(11.0999f, 14.741f)
                        lineTo(11.0f, 14.7785f)
                        verticalLineTo(2.7215f)
                        close()
                        moveTo(10.0f, 2.7215f)
                        verticalLineTo(14.7785f)
                        lineTo(6.0f, 13.2785f)
                        verticalLineTo(1.2215f)
                        lineTo(10.0f, 2.7215f)
                        close()
                        moveTo(5.0f, 1.2215f)
                        verticalLineTo(13.2785f)
                        lineTo(1.0f, 14.7785f)
                        verticalLineTo(2.7215f)
                        lineTo(5.0f, 1.2215f)
                        close()
                    }
                )
            }
        }.build()
    }

}
