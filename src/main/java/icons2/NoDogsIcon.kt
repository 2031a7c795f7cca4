/*
 * Supplies a 16 by 16 vector icon through IconProvider, with create() delegating to buildNoDogs(),
 * which fills three paths in the theme's icon color by default. A thin diagonal band runs from the
 * top left to the bottom right. The other two shapes are trimmed along lines parallel to it, so a
 * 0.75-unit gap separates each of them from the band. The paths go straight into the builder
 * without a wrapping group, and a fresh ImageVector is built on each call.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

public class NoDogsIcon : IconProvider {
    @Composable 
    override fun create(): ImageVector
        = buildNoDogs()

    /**
     * Any Color passed here replaces the theme's iconColor() for all three fills.
     */
    @Composable fun buildNoDogs(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        // The viewport and the default size are both 16, so path units equal dp.
        return ImageVector.Builder("NoDogs", (16f).dp, (16f).dp, 16f, 16f).apply {
            // svg path {"d":"M1.1472 1.8536L14.1472 14.8536L14.8543 14.1465L1.8543 1.1465L1.1472 1.8536Z"}
            path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                // The band is 1 unit thick, because the step (0.7071, -0.7071) across its end has
                // length 1.
                moveTo(1.1472f, 1.8536f)
                lineTo(14.1472f, 14.8536f)
                lineTo(14.8543f, 14.1465f)
                lineTo(1.8543f, 1.1465f)
                lineTo(1.1472f, 1.8536f)
                close()
            }
            // svg path {"d":"M11.3691 9.6006L11.4838 8.2241L12.1541 7.5538L13.8795 7.9851C14.0845 8.0364 14.2995 7.9532 14.4168 7.7774L15.4168 6.2774C15.5699 6.0476 15.5078 5.7372 15.2781 5.584L12.5403 3.7588L12.7457 2.3207C12.7819 2.0671 12.6206 1.8271 12.372 1.765L11.372 1.515C11.1489 1.4592 10.9164 1.5628 10.8088 1.7661L8.6679 5.81L7.7707 6.0023L8.6129 6.8445L9.0454 6.7518L10.4832 8.1896L10.4428 8.6743L11.3691 9.6006ZM11.0007 7.2929L9.7019 5.9942L11.5094 2.5801L11.692 2.6257L11.5058 3.9293C11.4785 4.1199 11.5632 4.3092 11.7234 4.4161L14.3074 6.1387L13.7802 6.9295L12.122 6.515C11.9516 6.4724 11.7714 6.5223 11.6472 6.6465L11.0007 7.2929Z","fill-rule":"evenodd"}
            path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = EvenOdd) {
                // The trim edges from 10.4428, 8.6743 and from 7.7707, 6.0023 have slope 1 and y
                // minus x of about -1.768. The band's lower edge has -0.7078, and the difference
                // of 1.0607 divided by the square root of 2 gives the 0.75 gap.
                moveTo(11.3691f, 9.6006f)
                lineTo(11.4838f, 8.2241f)
                lineTo(12.1541f, 7.5538f)
                lineTo(13.8795f, 7.9851f)
                curveTo(14.0845f, 8.0364f, 14.2995f, 7.9532f, 14.4168f, 7.7774f)
                lineTo(15.4168f, 6.2774f)
                curveTo(15.5699f, 6.0476f, 15.5078f, 5.7372f, 15.2781f, 5.584f)
                lineTo(12.5403f, 3.7588f)
                lineTo(12.7457f, 2.3207f)
                curveTo(12.7819f, 2.0671f, 12.6206f, 1.8271f, 12.372f, 1.765f)
                lineTo(11.372f, 1.515f)
                curveTo(11.1489f, 1.4592f, 10.9164f, 1.5628f, 10.8088f, 1.7661f)
                lineTo(8.6679f, 5.81f)
                lineTo(7.7707f, 6.0023f)
                lineTo(8.6129f, 6.8445f)
                lineTo(9.0454f, 6.7518f)
                lineTo(10.4832f, 8.1896f)
                lineTo(10.4428f, 8.6743f)
                lineTo(11.3691f, 9.6006f)
                close()
                // This subpath lies inside the outline above, so the even-odd rule leaves it
                // unfilled as a hole.
                moveTo(11.0007f, 7.2929f)
                lineTo(9.7019f, 5.9942f)
                lineTo(11.5094f, 2.5801f)
                lineTo(11.692f, 2.6257f)
                lineTo(11.5058f, 3.9293f)
                curveTo(11.4785f, 4.1199f, 11.5632f, 4.3092f, 11.7234f, 4.4161f)
                lineTo(14.3074f, 6.1387f)
                lineTo(13.7802f, 6.9295f)
                lineTo(12.122f, 6.515f)
                curveTo(11.9516f, 6.4724f, 11.7714f, 6.5223f, 11.6472f, 6.6465f)
                lineTo(11.0007f, 7.2929f)
                close()
            }
            // svg path {"d":"M11.0971 12.8642L10.1708 11.9379L10.0407 13.5H8.9243L8.4939 10.9178C8.4537 10.6767 8.2451 10.5 8.0007 10.5H5.0007C4.7563 10.5 4.5477 10.6767 4.5075 10.9178L4.0772 13.5H2.9623L2.5341 8.1471L5.7013 7.4684L4.8591 6.6262L2.1868 7.1988L0.8803 5.6746L0.1211 6.3254L1.5153 7.952L2.0023 14.0399C2.0231 14.2998 2.2401 14.5 2.5007 14.5H4.5007C4.7452 14.5 4.9537 14.3233 4.9939 14.0822L5.4243 11.5H7.5772L8.0075 14.0822C8.0477 14.3233 8.2563 14.5 8.5007 14.5H10.5007C10.7608 14.5 10.9774 14.3007 10.999 14.0416L11.0971 12.8642Z"}
            path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                // NonZero fill suits this single outline, which has no holes. Its trim edges lie
                // on y minus x of about 1.767, which is 0.75 from the band's upper edge at 0.7064.
                moveTo(11.0971f, 12.8642f)
                lineTo(10.1708f, 11.9379f)
                lineTo(10.0407f, 13.5f)
                horizontalLineTo(8.9243f)
                lineTo(8.4939f, 10.9178f)
                curveTo(8.4537f, 10.6767f, 8.2451f, 10.5f, 8.0007f, 10.5f)
                horizontalLineTo(5.0007f)
                curveTo(4.7563f, 10.5f, 4.5477f, 10.6767f, 4.5075f, 10.9178f)
                lineTo(4.0772f, 13.5f)
                horizontalLineTo(2.9623f)
                lineTo(2.5341f, 8.1471f)
                lineTo(5.7013f, 7.4684f)
                lineTo(4.8591f, 6.6262f)
                lineTo(2.1868f, 7.1988f)
                // A narrow spur reaches x 0.1211, the leftmost point of the whole icon.
                lineTo(0.8803f, 5.6746f)
                lineTo(0.1211f, 6.3254f)
                lineTo(1.5153f, 7.952f)
                lineTo(2.0023f, 14.0399f)
                curveTo(2.0231f, 14.2998f, 2.2401f, 14.5f, 2.5007f, 14.5f)
                horizontalLineTo(4.5007f)
                curveTo(4.7452f, 14.5f, 4.9537f, 14.3233f, 4.9939f, 14.0822f)
                // The crossbar at y 11.5 spans 5.4243 to 7.5772 and tops the gap between two legs
                // that end at y 14.5.
                lineTo(5.4243f, 11.5f)
                horizontalLineTo(7.5772f)
                lineTo(8.0075f, 14.0822f)
                curveTo(8.0477f, 14.3233f, 8.2563f, 14.5f, 8.5007f, 14.5f)
                horizontalLineTo(10.5007f)
                curveTo(10.7608f, 14.5f, 10.9774f, 14.3007f, 10.999f, 14.0416f)
                // The right leg stops here, where the diagonal trim back to 10.1708, 11.9379
                // begins.
                lineTo(11.0971f, 12.8642f)
                close()
            }
        }.build()
    }
}
