/*
 * Builds a 16 by 16 dp ImageVector from three paths filled with one tint: a ring at the top right,
 * a body outline with limbs and the upper part of a wheel, and the wheel's lower arc. createIcon
 * satisfies IconProvider by delegating to buildIcon, whose default tint comes from the current
 * theme colors through ThemeLocals. Both are composable, so the default is resolved in the calling
 * composition, and each call constructs a new vector.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import theme.ThemeLocals
import icons.IconProvider

class AccessibleIcon: IconProvider {
    @Composable
    override fun createIcon(): ImageVector {
        return buildIcon()
    }

    /**
     * Pass tint to override the theme color; every path below fills with this same SolidColor, so
     * the icon is single-colored.
     */
    @Composable
    fun buildIcon(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        // The viewport equals the default size, so one path unit is one dp when drawn at default
        // size.
        return ImageVector.Builder(
            name = "Accessible",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // Head (circle)
            addPath(
                pathData = PathBuilder().apply {
                    // Top circle path
                    moveTo(10.5352f, 0.0f)
                    // Four cubic quarter-arcs approximate a circle of radius 2.1071 centered at
                    // (10.5352, 2.1071); each control handle is 1.1638 long, about 0.552 of the
                    // radius, the usual circle constant.
                    curveTo(9.3714f, 0.0f, 8.4280f, 0.9434f, 8.4280f, 2.1071f)
                    curveTo(8.4280f, 3.2709f, 9.3714f, 4.2143f, 10.5352f, 4.2143f)
                    curveTo(11.6989f, 4.2143f, 12.6423f, 3.2709f, 12.6423f, 2.1071f)
                    curveTo(12.6423f, 0.9434f, 11.6989f, 0.0f, 10.5352f, 0.0f)
                    close()

                    // Inner circle path
                    moveTo(9.428f, 2.1071f)
                    // A second circle of radius 1.1072 on the same center; under EvenOdd fill the
                    // area inside both contours stays empty, leaving a ring about one unit wide.
                    curveTo(9.428f, 1.4957f, 9.9237f, 1.0f, 10.5352f, 1.0f)
                    curveTo(11.1466f, 1.0f, 11.6423f, 1.4957f, 11.6423f, 2.1071f)
                    curveTo(11.6423f, 2.7186f, 11.1466f, 3.2143f, 10.5352f, 3.2143f)
                    curveTo(9.9237f, 3.2143f, 9.428f, 2.7186f, 9.428f, 2.1071f)
                    close()
                }.nodes,
                fill = SolidColor(tint),
                pathFillType = PathFillType.EvenOdd
            )

            // Arm, torso, leg and upper wheel arc
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(6.1833f, 3.9298f)
                    curveTo(5.9678f, 3.8355f, 5.7165f, 3.8829f, 5.5502f, 4.0492f)
                    // This arm segment and the return edge are one unit apart: (3.3887, 6.2107) to
                    // (2.6816, 5.5036) moves 0.7071 on each axis.
                    lineTo(3.3887f, 6.2107f)
                    lineTo(2.6816f, 5.5036f)
                    lineTo(4.8431f, 3.3421f)
                    curveTo(5.3005f, 2.8847f, 5.9915f, 2.7543f, 6.5841f, 3.0136f)
                    lineTo(9.2465f, 4.1784f)
                    curveTo(10.0252f, 4.5191f, 10.3919f, 5.4173f, 10.0741f, 6.2057f)
                    lineTo(9.4043f, 7.8670f)
                    curveTo(9.4880f, 7.9326f, 9.5693f, 8.0013f, 9.6478f, 8.0730f)
                    lineTo(12.1625f, 7.8718f)
                    curveTo(13.1395f, 7.7936f, 13.9489f, 8.6192f, 13.8514f, 9.5946f)
                    lineTo(13.4434f, 13.6747f)
                    // The leg ends with a one-unit cap: from (13.4434, 13.6747) to (12.4484,
                    // 13.5752) is sqrt(0.995² + 0.0995²), about 1.0.
                    lineTo(12.4484f, 13.5752f)
                    lineTo(12.8564f, 9.4951f)
                    curveTo(12.8918f, 9.1404f, 12.5975f, 8.8402f, 12.2422f, 8.8686f)
                    lineTo(10.4221f, 9.0142f)
                    // From here the outline follows a wheel centered at (6.7852, 11.2143): outer
                    // radius 11.0352 - 6.7852 = 4.25, then inner radius 3.25 on the way back.
                    curveTo(10.8112f, 9.6560f, 11.0352f, 10.4090f, 11.0352f, 11.2143f)
                    curveTo(11.0352f, 12.2077f, 10.6943f, 13.1215f, 10.1232f, 13.8452f)
                    lineTo(9.4096f, 13.1316f)
                    curveTo(9.8029f, 12.5941f, 10.0352f, 11.9313f, 10.0352f, 11.2143f)
                    curveTo(10.0352f, 9.4193f, 8.5801f, 7.9643f, 6.7852f, 7.9643f)
                    curveTo(6.0681f, 7.9643f, 5.4053f, 8.1965f, 4.8678f, 8.5898f)
                    lineTo(4.1543f, 7.8763f)
                    curveTo(4.6485f, 7.4862f, 5.2314f, 7.2035f, 5.8679f, 7.0635f)
                    lineTo(6.9450f, 4.2630f)
                    lineTo(6.1833f, 3.9298f)
                    close()

                    // Torso cutout
                    moveTo(7.8621f, 4.6642f)
                    lineTo(6.9758f, 6.9685f)
                    curveTo(7.5308f, 6.9930f, 8.0582f, 7.1239f, 8.5380f, 7.3414f)
                    lineTo(9.1466f, 5.8317f)
                    curveTo(9.2622f, 5.5451f, 9.1288f, 5.2185f, 8.8457f, 5.0946f)
                    lineTo(7.8621f, 4.6642f)
                    close()
                }.nodes,
                fill = SolidColor(tint),
                pathFillType = PathFillType.EvenOdd
            )

            // Lower wheel arc
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(9.4161f, 14.5523f)
                    // Same wheel center as the upper arc, with radii 3.25 (from x 3.5352) and 4.25
                    // (from x 2.5352); the 45-degree end cuts leave a gap of about one unit
                    // between the two arcs.
                    lineTo(8.7025f, 13.8387f)
                    curveTo(8.1650f, 14.2321f, 7.5022f, 14.4643f, 6.7852f, 14.4643f)
                    curveTo(4.9902f, 14.4643f, 3.5352f, 13.0092f, 3.5352f, 11.2143f)
                    curveTo(3.5352f, 10.4972f, 3.7674f, 9.8344f, 4.1607f, 9.2969f)
                    lineTo(3.4471f, 8.5834f)
                    curveTo(2.8760f, 9.3070f, 2.5352f, 10.2208f, 2.5352f, 11.2143f)
                    curveTo(2.5352f, 13.5615f, 4.4380f, 15.4643f, 6.7852f, 15.4643f)
                    curveTo(7.7786f, 15.4643f, 8.6924f, 15.1234f, 9.4161f, 14.5523f)
                    close()
                }.nodes,
                fill = SolidColor(tint),
                pathFillType = PathFillType.NonZero
            )
        }.build()
    }
}
