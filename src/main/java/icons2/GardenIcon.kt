/*
 * Builds a 16 by 16 single-colour vector icon for the IconProvider contract: create() hands the
 * theme's icon colour to buildIcon(), which puts three filled, unstroked paths into one group
 * through ImageVector.Builder. Every path uses a SolidColor made from the same tint, so one
 * argument recolours the whole icon. Each call builds a fresh ImageVector from the constant path
 * data, and nothing is cached between calls.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

/**
 * Holds no state, so any instance draws the same icon.
 */
class GardenIcon : IconProvider {
    /**
     * Passes no tint, so the icon follows the current theme's icon colour; to draw it in another
     * colour, call buildIcon with an explicit tint.
     */
    @Composable
    override fun create(): ImageVector {
        return buildIcon()
    }

    /**
     * The default tint is read through a `.current` value during composition, so this must run
     * from composable code even when a tint is passed.
     */
    @Composable
    fun buildIcon(
        tint: Color = ThemeLocals.localColors().current.iconColor()
    ): ImageVector {
        // The 16-unit viewport is drawn at 16dp, so one path unit is one dp; if the icon is drawn
        // at 24dp, each unit scales to 1.5dp.
        return ImageVector.Builder(
            name = "Garden",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // An empty name and the EmptyPath clip mean the group neither clips nor transforms
            // anything; it only holds the three paths together.
            group(
                name = "",
                clipPathData = EmptyPath
            ) {
                // The positional arguments are name, fill, fill alpha, stroke, stroke alpha,
                // stroke width, cap, join, miter limit and fill type. With a null stroke and zero
                // width, only the fill is drawn, so cap, join and miter have no visible effect.
                // EvenOdd makes a subpath lying inside another one cut a hole.
                path(
                    "",
                    SolidColor(tint),
                    1f,
                    null,
                    1f,
                    0f,
                    StrokeCap.Butt,
                    StrokeJoin.Miter,
                    4f,
                    PathFillType.EvenOdd
                ) {
                    // The outer subpath is a closed curved outline spanning x 8.0769 to 16 and y 0
                    // to 10.7658. It is joined to a bar one unit wide, from x 11.5385 to 12.5385,
                    // that runs down to y 15.5.
                    moveTo(12.5385f, 10.7658f)
                    curveTo(13.4875f, 10.6053f, 14.3042f, 9.9962f, 14.8946f, 9.1597f)
                    curveTo(15.5873f, 8.1784f, 16f, 6.8489f, 16f, 5.4039f)
                    curveTo(16f, 3.9588f, 15.5873f, 2.6293f, 14.8946f, 1.648f)
                    curveTo(14.2028f, 0.6679f, 13.2004f, 0f, 12.0385f, 0f)
                    curveTo(10.8765f, 0f, 9.8741f, 0.6679f, 9.1823f, 1.648f)
                    curveTo(8.4896f, 2.6293f, 8.0769f, 3.9588f, 8.0769f, 5.4039f)
                    curveTo(8.0769f, 6.8489f, 8.4896f, 8.1784f, 9.1823f, 9.1597f)
                    curveTo(9.7727f, 9.9962f, 10.5894f, 10.6053f, 11.5385f, 10.7658f)
                    verticalLineTo(15.5f)
                    horizontalLineTo(12.5385f)
                    verticalLineTo(10.7658f)
                    close()
                    // This subpath is inset one unit from the outline above (x 9.0769 to 15, top
                    // at y 1), so under EvenOdd it becomes a hole that leaves a one-unit rim. Its
                    // straight edges trace around a vertical bar with two diagonal arms, for
                    // example from (9.9541, 4.892) to (10.6612, 4.1849), a diagonal of one unit.
                    // Those arms lie outside the hole and stay filled.
                    moveTo(15f, 5.4039f)
                    curveTo(15f, 4.1406f, 14.6378f, 3.0182f, 14.0777f, 2.2246f)
                    curveTo(13.5166f, 1.4298f, 12.7883f, 1f, 12.0385f, 1f)
                    curveTo(11.2886f, 1f, 10.5603f, 1.4298f, 9.9993f, 2.2246f)
                    curveTo(9.4391f, 3.0182f, 9.0769f, 4.1406f, 9.0769f, 5.4039f)
                    curveTo(9.0769f, 6.6671f, 9.4391f, 7.7895f, 9.9993f, 8.583f)
                    curveTo(10.4344f, 9.1995f, 10.9701f, 9.5963f, 11.5385f, 9.7435f)
                    verticalLineTo(6.4763f)
                    lineTo(9.9541f, 4.892f)
                    lineTo(10.6612f, 4.1849f)
                    lineTo(11.5385f, 5.0621f)
                    verticalLineTo(3.3846f)
                    horizontalLineTo(12.5385f)
                    verticalLineTo(6.216f)
                    lineTo(13.4157f, 5.3387f)
                    lineTo(14.1228f, 6.0458f)
                    lineTo(12.5385f, 7.6302f)
                    verticalLineTo(9.7435f)
                    curveTo(13.1068f, 9.5964f, 13.6425f, 9.1995f, 14.0777f, 8.583f)
                    curveTo(14.6378f, 7.7895f, 15f, 6.6671f, 15f, 5.4039f)
                    close()
                }
                // Same fill settings as the first path; EvenOdd makes the two later subpaths holes
                // in the first.
                path(
                    "",
                    SolidColor(tint),
                    1f,
                    null,
                    1f,
                    0f,
                    StrokeCap.Butt,
                    StrokeJoin.Miter,
                    4f,
                    PathFillType.EvenOdd
                ) {
                    // Outer boundary: it starts at x 1.7308 and ends in a semicircle of radius
                    // 2.8077 around (4.5385, 9.1539).
                    moveTo(1.7308f, 5.6923f)
                    curveTo(1.7308f, 5.5167f, 1.8229f, 5.3539f, 1.9735f, 5.2636f)
                    curveTo(2.1241f, 5.1732f, 2.3111f, 5.1685f, 2.4661f, 5.2512f)
                    lineTo(5.3507f, 6.7896f)
                    curveTo(5.3612f, 6.7952f, 5.3714f, 6.8011f, 5.3814f, 6.8074f)
                    lineTo(6.688f, 6.3718f)
                    curveTo(6.8405f, 6.321f, 7.0081f, 6.3466f, 7.1385f, 6.4405f)
                    curveTo(7.2689f, 6.5345f, 7.3461f, 6.6854f, 7.3461f, 6.8462f)
                    verticalLineTo(9.1539f)
                    curveTo(7.3461f, 10.7045f, 6.0891f, 11.9615f, 4.5385f, 11.9615f)
                    curveTo(2.9878f, 11.9615f, 1.7308f, 10.7045f, 1.7308f, 9.1539f)
                    verticalLineTo(8.3846f)
                    lineTo(1.7308f, 8.3819f)
                    verticalLineTo(5.6923f)
                    close()
                    // A small triangular hole with corners at (2.7308, 7.6909), (4.0753, 7.2427)
                    // and (2.7308, 6.5257).
                    moveTo(2.7308f, 7.6909f)
                    lineTo(4.0753f, 7.2427f)
                    lineTo(2.7308f, 6.5257f)
                    verticalLineTo(7.6909f)
                    close()
                    // The lower hole is a semicircle of radius 1.8077 on the same centre, one unit
                    // inside the outer 2.8077 curve, under a slanted edge that rises from y 8.745
                    // to 7.5399.
                    moveTo(2.7308f, 9.1539f)
                    verticalLineTo(8.745f)
                    lineTo(6.3461f, 7.5399f)
                    verticalLineTo(9.1539f)
                    curveTo(6.3461f, 10.1522f, 5.5368f, 10.9615f, 4.5385f, 10.9615f)
                    curveTo(3.5401f, 10.9615f, 2.7308f, 10.1522f, 2.7308f, 9.1539f)
                    close()
                }
                // The third shape lies along the bottom, from y 12.1154 to 16 and from x 0 to
                // 9.0769; its second and third subpaths are holes under EvenOdd.
                path(
                    "",
                    SolidColor(tint),
                    1f,
                    null,
                    1f,
                    0f,
                    StrokeCap.Butt,
                    StrokeJoin.Miter,
                    4f,
                    PathFillType.EvenOdd
                ) {
                    // The outline is nearly symmetric about x 4.5385. Each side has a bottom
                    // corner of radius 2.8077, and the two top curves meet in a peak at (4.5385,
                    // 13.3234).
                    moveTo(4.5385f, 13.3234f)
                    curveTo(5.0455f, 12.5933f, 5.89f, 12.1154f, 6.8462f, 12.1154f)
                    horizontalLineTo(8.5769f)
                    curveTo(8.8531f, 12.1154f, 9.0769f, 12.3392f, 9.0769f, 12.6154f)
                    verticalLineTo(13.1923f)
                    curveTo(9.0769f, 14.743f, 7.8199f, 16f, 6.2692f, 16f)
                    horizontalLineTo(2.8077f)
                    curveTo(1.2571f, 16f, 0f, 14.743f, 0f, 13.1923f)
                    verticalLineTo(12.6154f)
                    curveTo(0f, 12.3392f, 0.2239f, 12.1154f, 0.5f, 12.1154f)
                    horizontalLineTo(2.2308f)
                    curveTo(3.1869f, 12.1154f, 4.0314f, 12.5933f, 4.5385f, 13.3234f)
                    close()
                    // The right hole mirrors the left one that follows. Each leaves a one-unit
                    // rim, for example an inner bottom at y 15 against the outer 16. The one-unit
                    // gap between x 4.0385 and 5.0385 stays filled.
                    moveTo(5.0385f, 14.9231f)
                    verticalLineTo(15f)
                    horizontalLineTo(6.2692f)
                    curveTo(7.2676f, 15f, 8.0769f, 14.1907f, 8.0769f, 13.1923f)
                    verticalLineTo(13.1154f)
                    horizontalLineTo(6.8462f)
                    curveTo(5.8478f, 13.1154f, 5.0385f, 13.9247f, 5.0385f, 14.9231f)
                    close()
                    moveTo(4.0385f, 15f)
                    verticalLineTo(14.9231f)
                    curveTo(4.0385f, 13.9247f, 3.2291f, 13.1154f, 2.2308f, 13.1154f)
                    horizontalLineTo(1f)
                    verticalLineTo(13.1923f)
                    curveTo(1f, 14.1907f, 1.8093f, 15f, 2.8077f, 15f)
                    horizontalLineTo(4.0385f)
                    close()
                }
            }
        }.build()
    }
}
