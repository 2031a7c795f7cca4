/*
 * Builds a 16×16 vector icon from two tinted filled paths, a small round dot and an outlined
 * shape, and exposes it through IconProvider. Calls to create go to the builder with no argument,
 * so the fill color is the palette default. Each path is filled with SolidColor(tint) and has no
 * stroke. The second path uses EvenOdd, so its inner contour is cut out of the outer one. Each
 * build call makes a new ImageVector; nothing in this class keeps a previous one.
 */
package icons2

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
import iconapi.IconProvider
import theme.ThemeLocals

/**
 * Implements IconProvider by passing no tint to the builder, so the color always comes from the
 * theme palette default.
 */
public class FishingIcon : IconProvider {
    @Composable
    override fun create(): ImageVector = buildFishingIcon()

    /**
     * The tint default is read during composition on each call, and an explicit tint replaces it
     * for both paths at once, since both fills are SolidColor(tint).
     */
    @Composable
    public fun buildFishingIcon(
        tint: Color = ThemeLocals.localPalette().current.iconTint()

    ): ImageVector {
        // The 16×16 viewport equals the 16dp default size, so one path unit draws as one dp at
        // default size, and a larger size scales the whole drawing evenly.
        return ImageVector.Builder(
            name = "Fishing",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            group {
                // Four cubic segments join (6.1204,7.2685), (5.0833,6.2315), (6.1204,5.1944) and
                // (7.1574,6.2315) into a closed round dot centered at (6.1204,6.2315), with a
                // radius of about 1.04 (7.1574−6.1204≈1.037). Because stroke is null, the stroke
                // settings do not change what is drawn.
                path(
                    fill = SolidColor(tint)
                            , stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(6.1204f, 7.2685f)
                    curveTo(5.5476f, 7.2685f, 5.0833f, 6.8042f, 5.0833f, 6.2315f)
                    curveTo(5.0833f, 5.6588f, 5.5476f, 5.1944f, 6.1204f, 5.1944f)
                    curveTo(6.6931f, 5.1944f, 7.1574f, 5.6588f, 7.1574f, 6.2315f)
                    curveTo(7.1574f, 6.8042f, 6.6931f, 7.2685f, 6.1204f, 7.2685f)
                    close()
                }
                // EvenOdd decides the result here: a point inside both the outer contour and the
                // inner one started by the second moveTo is crossed twice and stays empty. Only
                // the band between the two contours is filled.
                path(
                    fill = SolidColor(tint)
                            , stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The outer contour starts at the left, runs up to y=0 and comes back down at
                    // x=2.8611. This makes a bar one unit wide that touches the top edge of the
                    // viewport before the outline curves around.
                    moveTo(1.8611f, 1.929f)
                    verticalLineTo(0.0f)
                    horizontalLineTo(2.8611f)
                    verticalLineTo(2.3683f)
                    curveTo(2.8611f, 2.6444f, 2.6372f, 2.8683f, 2.3611f, 2.8683f)
                    curveTo(1.7623f, 2.8683f, 1.25f, 3.3739f, 1.25f, 4.0314f)
                    curveTo(1.25f, 4.6888f, 1.7623f, 5.1944f, 2.3611f, 5.1944f)
                    curveTo(2.7667f, 5.1944f, 3.1325f, 4.9625f, 3.3265f, 4.6086f)
                    curveTo(3.3779f, 4.3569f, 3.4367f, 4.1322f, 3.4925f, 3.9422f)
                    curveTo(3.5405f, 3.7792f, 3.6681f, 3.6516f, 3.8311f, 3.6036f)
                    curveTo(5.0428f, 3.2473f, 7.6672f, 2.7749f, 9.6961f, 4.8039f)
                    curveTo(10.68f, 5.7877f, 11.1492f, 6.814f, 11.424f, 7.7205f)
                    curveTo(11.5511f, 8.1398f, 11.6371f, 8.5359f, 11.7111f, 8.8764f)
                    lineTo(11.7259f, 8.9444f)
                    curveTo(11.7807f, 9.196f, 11.828f, 9.4053f, 11.8798f, 9.5819f)
                    // These straight edges reach x≈15.75 and y≈15.86 and form a pointed tip near
                    // the bottom-right corner that stays inside the 16-unit viewport.
                    lineTo(15.3874f, 10.584f)
                    curveTo(15.5789f, 10.6388f, 15.7197f, 10.802f, 15.7457f, 10.9995f)
                    curveTo(15.7717f, 11.197f, 15.6781f, 11.3911f, 15.5072f, 11.4936f)
                    lineTo(12.9292f, 13.0404f)
                    lineTo(11.3825f, 15.6184f)
                    curveTo(11.28f, 15.7892f, 11.0859f, 15.8828f, 10.8884f, 15.8568f)
                    curveTo(10.6909f, 15.8308f, 10.5277f, 15.69f, 10.4729f, 15.4985f)
                    lineTo(9.4708f, 11.9909f)
                    curveTo(9.2942f, 11.9391f, 9.0849f, 11.8918f, 8.8333f, 11.837f)
                    lineTo(8.7653f, 11.8222f)
                    curveTo(8.4248f, 11.7482f, 8.0287f, 11.6622f, 7.6094f, 11.5351f)
                    curveTo(6.7029f, 11.2603f, 5.6766f, 10.7911f, 4.6927f, 9.8073f)
                    curveTo(3.5027f, 8.6173f, 3.1732f, 7.2225f, 3.176f, 6.028f)
                    curveTo(2.9262f, 6.1351f, 2.6512f, 6.1944f, 2.3611f, 6.1944f)
                    curveTo(1.1803f, 6.1944f, 0.25f, 5.2109f, 0.25f, 4.0314f)
                    curveTo(0.25f, 3.0244f, 0.928f, 2.1602f, 1.8611f, 1.929f)
                    close()
                    // The second subpath lies wholly inside the first and repeats the same tip
                    // shape, inset from it. For example, its right point is at x=14.0046, against
                    // 15.3874 on the outer contour. Under EvenOdd this inset shape becomes the
                    // hole.
                    moveTo(5.3998f, 9.1001f)
                    curveTo(3.9021f, 7.6024f, 4.0792f, 5.6695f, 4.379f, 4.4901f)
                    curveTo(5.5584f, 4.1903f, 7.4913f, 4.0132f, 8.989f, 5.511f)
                    curveTo(9.8279f, 6.3498f, 10.2265f, 7.2175f, 10.467f, 8.0106f)
                    curveTo(10.582f, 8.3901f, 10.6603f, 8.75f, 10.7354f, 9.0954f)
                    lineTo(10.7488f, 9.1571f)
                    curveTo(10.8253f, 9.5084f, 10.9049f, 9.8684f, 11.0257f, 10.1743f)
                    curveTo(11.0827f, 10.3189f, 11.2039f, 10.4288f, 11.3534f, 10.4715f)
                    lineTo(14.0046f, 11.229f)
                    lineTo(12.3076f, 12.2472f)
                    curveTo(12.2372f, 12.2894f, 12.1783f, 12.3483f, 12.1361f, 12.4187f)
                    lineTo(11.1179f, 14.1157f)
                    lineTo(10.3604f, 11.4645f)
                    curveTo(10.3177f, 11.315f, 10.2078f, 11.1938f, 10.0632f, 11.1368f)
                    curveTo(9.7573f, 11.016f, 9.3973f, 10.9364f, 9.046f, 10.8599f)
                    lineTo(8.9844f, 10.8465f)
                    curveTo(8.639f, 10.7714f, 8.279f, 10.6931f, 7.8995f, 10.5781f)
                    curveTo(7.1064f, 10.3376f, 6.2387f, 9.939f, 5.3998f, 9.1001f)
                    close()
                }
            }
        }.build()
    }
}
