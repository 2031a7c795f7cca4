/*
 * Builds a 16 by 16 vector image from two paths in one group, both filled with the same tint,
 * which defaults to the theme's default icon color. The first path uses the even-odd rule, with an
 * inner outline inside an outer one, so only the ring between them is filled. The second path uses
 * the default nonzero rule and is a single outline: an arc across the width with two short tabs
 * below it. provideIcon passes the theme default, and buildIcon rebuilds the image for any tint on
 * each call.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconset.IconProvider
import theme.ThemeLocals

class FireplaceIcon : IconProvider {

	@Composable
	override fun provideIcon(): ImageVector = buildIcon()

	/**
	 * Must be called from composition, because its default tint reads
	 * ThemeLocals.localColors.current.
	 */
	@Composable
	fun buildIcon(tint: Color = ThemeLocals.localColors.current.defaultIconColor): ImageVector = ImageVector.Builder(
		name = "Fireplace",
		defaultWidth = 16.dp, defaultHeight = 16.dp,
		viewportWidth = 16f, viewportHeight = 16f,
	).apply {
		group {
			path(
				fill = SolidColor(tint),
				pathFillType = PathFillType.EvenOdd,
			) {
				// Outer outline, from y 0.5 at the top to y 11.94 at the bottom; from (10.0619,
				// 2.8913) it turns inward to (7.9662, 5.4824) and then back up to the start,
				// making a notch.
				moveTo(8.4617f, 1.1898f)
				curveTo(8.5417f, 0.9948f, 8.4909f, 0.7705f, 8.3345f, 0.6291f)
				curveTo(8.1781f, 0.4878f, 7.9499f, 0.4596f, 7.7639f, 0.5588f)
				curveTo(5.5616f, 1.7331f, 4.3205f, 2.9801f, 3.6377f, 4.1888f)
				curveTo(2.9533f, 5.4001f, 2.8591f, 6.5222f, 2.8591f, 7.3800f)
				curveTo(2.8591f, 8.6579f, 3.3612f, 9.8089f, 4.2722f, 10.6365f)
				curveTo(5.1812f, 11.4622f, 6.4673f, 11.9400f, 7.9991f, 11.9400f)
				curveTo(9.5310f, 11.9400f, 10.8171f, 11.4622f, 11.7261f, 10.6365f)
				curveTo(12.6371f, 9.8089f, 13.1392f, 8.6579f, 13.1392f, 7.3800f)
				curveTo(13.1392f, 5.5722f, 12.1762f, 3.8512f, 10.5764f, 2.8913f)
				curveTo(10.4181f, 2.7963f, 10.2202f, 2.7963f, 10.0619f, 2.8913f)
				curveTo(8.9669f, 3.5483f, 8.3539f, 4.5878f, 7.9662f, 5.4824f)
				curveTo(7.7170f, 4.4596f, 7.7414f, 2.9455f, 8.4617f, 1.1898f)
				close()

				// Inner outline spanning x 3.8591 to 12.1392, with its own notch near (7.5952,
				// 7.0946); even-odd leaves it empty, so only the ring is filled.
				moveTo(3.8591f, 7.3800f)
				curveTo(3.8591f, 6.6066f, 3.9435f, 5.6805f, 4.5083f, 4.6806f)
				curveTo(4.9616f, 3.8784f, 5.7429f, 2.9962f, 7.1031f, 2.1073f)
				curveTo(6.5427f, 4.2749f, 6.8853f, 6.1213f, 7.5952f, 7.0946f)
				curveTo(7.7040f, 7.2438f, 7.8862f, 7.3209f, 8.0690f, 7.2951f)
				curveTo(8.2519f, 7.2693f, 8.4056f, 7.1448f, 8.4689f, 6.9713f)
				curveTo(8.4886f, 6.9174f, 8.5085f, 6.8623f, 8.5288f, 6.8062f)
				curveTo(8.8667f, 5.8719f, 9.3034f, 4.6644f, 10.3220f, 3.9178f)
				curveTo(11.4650f, 4.7207f, 12.1392f, 6.0251f, 12.1392f, 7.3800f)
				curveTo(12.1392f, 8.3859f, 11.7489f, 9.2648f, 11.0537f, 9.8963f)
				curveTo(10.3565f, 10.5297f, 9.3226f, 10.9400f, 7.9991f, 10.9400f)
				curveTo(6.6757f, 10.9400f, 5.6418f, 10.5297f, 4.9446f, 9.8963f)
				curveTo(4.2494f, 9.2648f, 3.8591f, 8.3859f, 3.8591f, 7.3800f)
				close()
			}
			// No fill type is given here, so the default nonzero rule applies; this single outline
			// has no holes to cut.
			path(
				fill = SolidColor(tint),
			) {
				// Band whose outer edge passes through (7.9991, 14.26) and inner edge through
				// (7.9991, 13.26); its ends are cut straight between x 0.1543 and 0.764 on the
				// left and 15.2343 and 15.844 on the right.
				moveTo(3.3161f, 13.1280f)
				curveTo(1.9416f, 12.5061f, 0.8092f, 11.7601f, 0.1543f, 11.2563f)
				lineTo(0.7640f, 10.4637f)
				curveTo(1.3657f, 10.9265f, 2.4325f, 11.6306f, 3.7284f, 12.2170f)
				curveTo(5.0272f, 12.8047f, 6.5251f, 13.2600f, 7.9991f, 13.2600f)
				curveTo(9.4732f, 13.2600f, 10.9711f, 12.8047f, 12.2699f, 12.2170f)
				curveTo(13.5658f, 11.6306f, 14.6326f, 10.9265f, 15.2343f, 10.4637f)
				lineTo(15.8440f, 11.2563f)
				curveTo(15.1891f, 11.7601f, 14.0567f, 12.5061f, 12.6822f, 13.1280f)
				curveTo(12.2762f, 13.3117f, 11.8464f, 13.4858f, 11.3992f, 13.6400f)
				// Right tab, x 10.3992 to 11.3992, going down to y 15.5; the left tab mirrors it
				// at 4.5992 to 5.5992.
				verticalLineTo(15.5f)
				horizontalLineTo(10.3992f)
				verticalLineTo(13.9403f)
				curveTo(9.6242f, 14.1378f, 8.8145f, 14.2600f, 7.9991f, 14.2600f)
				curveTo(7.1838f, 14.2600f, 6.3741f, 14.1378f, 5.5992f, 13.9403f)
				verticalLineTo(15.5f)
				horizontalLineTo(4.5992f)
				verticalLineTo(13.6400f)
				curveTo(4.1519f, 13.4858f, 3.7221f, 13.3117f, 3.3161f, 13.1280f)
				close()
			}
		}
	}.build()
}
