/*
 * Supplies a 16 by 16 vector icon through the IconProvider contract. create() delegates to
 * buildKitchen(), which by default takes the theme's icon color as the tint and fills four shapes
 * with it. All shapes sit in one untransformed group. Two small bars use non-zero filling; the two
 * larger outlines use even-odd filling, so their inner subpaths become holes. A new ImageVector is
 * built on every call, and nothing in this class caches it.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconProvider
import theme.ThemeLocals

public class KitchenIcon : IconProvider {
    @Composable 
    override fun create(): ImageVector
        = buildKitchen()

    /**
     * The tint default is evaluated each time the argument is omitted; a Color passed here
     * recolors all four fills at once.
     */
    @Composable fun buildKitchen(tint: Color = ThemeLocals.localColors().current.iconColor()): ImageVector {
        // The arguments are the name, the default width and height in dp, then the viewport width
        // and height. Since both sizes are 16, one path unit is one dp, so y 8.95 lands 8.95 dp
        // from the top.
        return ImageVector.Builder("Kitchen", (16f).dp, (16f).dp, 16f, 16f).apply {
            // Zero rotation and translation, unit scale and EmptyPath clipping leave the paths
            // untouched; the group only nests them.
            group("", rotate = 0f, pivotX = 0f, pivotY = 0f, scaleX = 1f, scaleY = 1f, translationX = 0f, translationY = 0f, clipPathData = EmptyPath) {
                // stroke is null, so only the fill is drawn and the width, cap, join and miter
                // settings have no visible effect.
                path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                    // This is a bar 1 wide (2.8205 to 3.8205) and 3.48 tall (14.09 minus 10.61).
                    moveTo(3.8205f, 14.09f)
                    // A lineTo with an unchanged x draws the same vertical edge that
                    // verticalLineTo draws in the next path.
                    lineTo(3.8205f, 10.61f)
                    horizontalLineTo(2.8205f)
                    lineTo(2.8205f, 14.09f)
                    horizontalLineTo(3.8205f)
                    close()
                }
                // svg path {"d":"M6.1405 10.61V14.09H5.1405V10.61H6.1405Z"}
                path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                    // This is the same 1 by 3.48 bar, shifted so that its left edge sits 1.32
                    // right of the first bar's right edge (5.1405 minus 3.8205).
                    moveTo(6.1405f, 10.61f)
                    verticalLineTo(14.09f)
                    horizontalLineTo(5.1405f)
                    verticalLineTo(10.61f)
                    horizontalLineTo(6.1405f)
                    close()
                }
                // Even-odd filling leaves the two inner subpaths unfilled because they lie inside
                // the first, whichever direction they are drawn in.
                path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = EvenOdd) {
                    // The outer outline is a capsule whose rounded top is at y 0.25, a stem 1 wide
                    // (3.9805 to 4.9805) down to y 8.95, and a base that widens down to y 15.75.
                    moveTo(2.8205f, 1.91f)
                    // The capsule is symmetric about x 4.4805, with each side 1.66 away (4.4805
                    // minus 2.8205).
                    curveTo(2.8205f, 0.9932f, 3.5637f, 0.25f, 4.4805f, 0.25f)
                    curveTo(5.3973f, 0.25f, 6.1405f, 0.9932f, 6.1405f, 1.91f)
                    verticalLineTo(4.23f)
                    curveTo(6.1405f, 4.9725f, 5.6529f, 5.6012f, 4.9805f, 5.8134f)
                    lineTo(4.9805f, 8.95f)
                    horizontalLineTo(6.591f)
                    curveTo(7.1256f, 8.95f, 7.5797f, 9.3411f, 7.659f, 9.8698f)
                    lineTo(8.3551f, 14.5098f)
                    curveTo(8.453f, 15.1628f, 7.9473f, 15.75f, 7.287f, 15.75f)
                    lineTo(1.674f, 15.75f)
                    curveTo(1.0137f, 15.75f, 0.508f, 15.1628f, 0.6059f, 14.5098f)
                    lineTo(1.3019f, 9.8698f)
                    curveTo(1.3812f, 9.3411f, 1.8354f, 8.95f, 2.37f, 8.95f)
                    horizontalLineTo(3.9805f)
                    lineTo(3.9805f, 5.8134f)
                    curveTo(3.308f, 5.6012f, 2.8205f, 4.9725f, 2.8205f, 4.23f)
                    verticalLineTo(1.91f)
                    close()
                    // The first hole is a capsule inset 1 unit on every side, for example top 1.25
                    // against 0.25 and left 3.8205 against 2.8205.
                    moveTo(4.4805f, 1.25f)
                    curveTo(4.116f, 1.25f, 3.8205f, 1.5455f, 3.8205f, 1.91f)
                    verticalLineTo(4.23f)
                    curveTo(3.8205f, 4.5945f, 4.116f, 4.89f, 4.4805f, 4.89f)
                    curveTo(4.845f, 4.89f, 5.1405f, 4.5945f, 5.1405f, 4.23f)
                    verticalLineTo(1.91f)
                    curveTo(5.1405f, 1.5455f, 4.845f, 1.25f, 4.4805f, 1.25f)
                    close()
                    // The second hole is the base inset 1 unit at the top (9.95 against 8.95) and
                    // at the bottom (14.75 against 15.75), so the wall matches the stem width.
                    moveTo(7.287f, 14.75f)
                    curveTo(7.3359f, 14.75f, 7.3734f, 14.7065f, 7.3661f, 14.6581f)
                    lineTo(6.6701f, 10.0181f)
                    curveTo(6.6642f, 9.979f, 6.6306f, 9.95f, 6.591f, 9.95f)
                    lineTo(2.37f, 9.95f)
                    curveTo(2.3304f, 9.95f, 2.2967f, 9.979f, 2.2909f, 10.0181f)
                    lineTo(1.5949f, 14.6581f)
                    curveTo(1.5876f, 14.7065f, 1.6251f, 14.75f, 1.674f, 14.75f)
                    lineTo(7.287f, 14.75f)
                    close()
                }
                // svg path {"d":"M11.1685 0.25C9.4723 0.25 8.1599 1.7366 8.3703 3.4198L8.7238 6.2478C8.8639 7.3688 9.8168 8.21 10.9465 8.21H11.5205V10.1866C10.848 10.3988 10.3605 11.0274 10.3605 11.77V14.09C10.3605 15.0068 11.1037 15.75 12.0205 15.75C12.9373 15.75 13.6805 15.0068 13.6805 14.09V11.77C13.6805 11.0274 13.1929 10.3988 12.5205 10.1866V8.21H13.0944C14.2241 8.21 15.177 7.3688 15.3171 6.2478L15.6707 3.4198C15.881 1.7366 14.5687 0.25 12.8724 0.25H11.1685ZM9.3626 3.2957C9.2572 2.4523 9.7443 1.6853 10.4798 1.3845C10.4266 1.5561 10.4013 1.7397 10.4092 1.9298L10.6147 6.8616C10.6192 6.9707 10.6361 7.0764 10.664 7.1776C10.1684 7.0619 9.7816 6.6481 9.7161 6.1238L9.3626 3.2957ZM11.6138 6.8199C11.6229 7.0379 11.8023 7.21 12.0205 7.21C12.2387 7.21 12.4181 7.0379 12.4271 6.8199L12.6326 1.8882C12.6471 1.5401 12.3689 1.25 12.0205 1.25C11.6721 1.25 11.3938 1.5401 11.4083 1.8882L11.6138 6.8199ZM13.4263 6.8616C13.4217 6.9707 13.4048 7.0764 13.377 7.1776C13.8726 7.0619 14.2593 6.6481 14.3249 6.1238L14.6784 3.2957C14.7838 2.4523 14.2967 1.6853 13.5612 1.3845C13.6144 1.5561 13.6397 1.7397 13.6318 1.9298L13.4263 6.8616ZM11.3605 11.77C11.3605 11.4055 11.656 11.11 12.0205 11.11C12.385 11.11 12.6805 11.4055 12.6805 11.77V14.09C12.6805 14.4545 12.385 14.75 12.0205 14.75C11.656 14.75 11.3605 14.4545 11.3605 14.09V11.77Z","fill-rule":"evenodd"}
                path(fill = SolidColor(tint), fillAlpha = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4f, pathFillType = EvenOdd) {
                    // This outline is a bowl from y 0.25 to 8.21, a stem 1 wide (11.5205 to
                    // 12.5205), then a capsule 3.32 wide reaching y 15.75.
                    moveTo(11.1685f, 0.25f)
                    // The shape mirrors about x 12.0205; for example, the top corners sit about
                    // 0.852 on either side (12.0205 minus 11.1685).
                    curveTo(9.4723f, 0.25f, 8.1599f, 1.7366f, 8.3703f, 3.4198f)
                    lineTo(8.7238f, 6.2478f)
                    curveTo(8.8639f, 7.3688f, 9.8168f, 8.21f, 10.9465f, 8.21f)
                    horizontalLineTo(11.5205f)
                    verticalLineTo(10.1866f)
                    curveTo(10.848f, 10.3988f, 10.3605f, 11.0274f, 10.3605f, 11.77f)
                    verticalLineTo(14.09f)
                    curveTo(10.3605f, 15.0068f, 11.1037f, 15.75f, 12.0205f, 15.75f)
                    curveTo(12.9373f, 15.75f, 13.6805f, 15.0068f, 13.6805f, 14.09f)
                    verticalLineTo(11.77f)
                    curveTo(13.6805f, 11.0274f, 13.1929f, 10.3988f, 12.5205f, 10.1866f)
                    verticalLineTo(8.21f)
                    horizontalLineTo(13.0944f)
                    curveTo(14.2241f, 8.21f, 15.177f, 7.3688f, 15.3171f, 6.2478f)
                    lineTo(15.6707f, 3.4198f)
                    curveTo(15.881f, 1.7366f, 14.5687f, 0.25f, 12.8724f, 0.25f)
                    horizontalLineTo(11.1685f)
                    close()
                    // Four holes follow: a left sliver, a centre slot, a right sliver and a lower
                    // capsule.
                    moveTo(9.3626f, 3.2957f)
                    curveTo(9.2572f, 2.4523f, 9.7443f, 1.6853f, 10.4798f, 1.3845f)
                    curveTo(10.4266f, 1.5561f, 10.4013f, 1.7397f, 10.4092f, 1.9298f)
                    lineTo(10.6147f, 6.8616f)
                    curveTo(10.6192f, 6.9707f, 10.6361f, 7.0764f, 10.664f, 7.1776f)
                    curveTo(10.1684f, 7.0619f, 9.7816f, 6.6481f, 9.7161f, 6.1238f)
                    lineTo(9.3626f, 3.2957f)
                    close()
                    // The centre slot narrows from about 1.22 wide at y 1.88 (11.4083 to 12.6326)
                    // to about 0.81 at y 6.82 (11.6138 to 12.4271).
                    moveTo(11.6138f, 6.8199f)
                    curveTo(11.6229f, 7.0379f, 11.8023f, 7.21f, 12.0205f, 7.21f)
                    curveTo(12.2387f, 7.21f, 12.4181f, 7.0379f, 12.4271f, 6.8199f)
                    lineTo(12.6326f, 1.8882f)
                    curveTo(12.6471f, 1.5401f, 12.3689f, 1.25f, 12.0205f, 1.25f)
                    curveTo(11.6721f, 1.25f, 11.3938f, 1.5401f, 11.4083f, 1.8882f)
                    lineTo(11.6138f, 6.8199f)
                    close()
                    // The right sliver mirrors the left one, since 13.5612 and 10.4798 both lie
                    // 1.5407 from the axis at 12.0205.
                    moveTo(13.4263f, 6.8616f)
                    curveTo(13.4217f, 6.9707f, 13.4048f, 7.0764f, 13.377f, 7.1776f)
                    curveTo(13.8726f, 7.0619f, 14.2593f, 6.6481f, 14.3249f, 6.1238f)
                    lineTo(14.6784f, 3.2957f)
                    curveTo(14.7838f, 2.4523f, 14.2967f, 1.6853f, 13.5612f, 1.3845f)
                    curveTo(13.6144f, 1.5561f, 13.6397f, 1.7397f, 13.6318f, 1.9298f)
                    lineTo(13.4263f, 6.8616f)
                    close()
                    // The lower hole spans x 11.3605 to 12.6805 inside the outer 10.3605 to
                    // 13.6805, which leaves a 1-unit wall.
                    moveTo(11.3605f, 11.77f)
                    curveTo(11.3605f, 11.4055f, 11.656f, 11.11f, 12.0205f, 11.11f)
                    curveTo(12.385f, 11.11f, 12.6805f, 11.4055f, 12.6805f, 11.77f)
                    verticalLineTo(14.09f)
                    curveTo(12.6805f, 14.4545f, 12.385f, 14.75f, 12.0205f, 14.75f)
                    curveTo(11.656f, 14.75f, 11.3605f, 14.4545f, 11.3605f, 14.09f)
                    verticalLineTo(11.77f)
                    close()
                }
            }
        }.build()
    }
}
