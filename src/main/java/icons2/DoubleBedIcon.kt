/*
 * Builds a 16 by 16 vector image from one even-odd path, filled with a tint that defaults to the
 * theme's default icon color. provideIcon passes that default, and buildIcon takes any other tint.
 * Each call runs the builder again and returns a new ImageVector. The path is an outer outline
 * plus four closed inner subpaths, and each inner one lies where the outline is filled, so the
 * even-odd rule leaves it as a hole.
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

class DoubleBedIcon : IconProvider {

	@Composable
	override fun provideIcon(): ImageVector = buildIcon()

	/**
	 * Must be called from composition, since its default tint reads
	 * ThemeLocals.localColors.current; viewport and default size are both 16, so one path unit is
	 * one dp.
	 */
	@Composable
	fun buildIcon(tint: Color = ThemeLocals.localColors.current.defaultIconColor): ImageVector = ImageVector.Builder(
		name = "DoubleBed",
		defaultWidth = 16.dp, defaultHeight = 16.dp,
		viewportWidth = 16f, viewportHeight = 16f,
	).apply {
		group {
			// EvenOdd is what cuts the inner subpaths out, whatever direction each one is traced
			// in.
			path(
				fill = SolidColor(tint),
				pathFillType = PathFillType.EvenOdd,
			) {
				// Outer outline: a rounded top band from x 3.4208 to 12.5992 widens at y 2.2525,
				// slants out to x 0.5 and 15.52, and ends in two tabs 1 unit wide that reach y
				// 15.6042.
				moveTo(3.4208f, 2.1683f)
				curveTo(3.4208f, 1.2469f, 4.1678f, 0.5f, 5.0892f, 0.5f)
				horizontalLineTo(10.9308f)
				curveTo(11.8522f, 0.5f, 12.5992f, 1.2469f, 12.5992f, 2.1683f)
				verticalLineTo(2.2525f)
				horizontalLineTo(13.3505f)
				curveTo(13.8856f, 2.2525f, 14.3407f, 2.6429f, 14.4221f, 3.1718f)
				lineTo(15.5074f, 10.2265f)
				curveTo(15.5158f, 10.281f, 15.52f, 10.3361f, 15.52f, 10.3913f)
				verticalLineTo(12.6833f)
				curveTo(15.52f, 13.6047f, 14.7731f, 14.3517f, 13.8517f, 14.3517f)
				horizontalLineTo(12.5992f)
				verticalLineTo(15.6042f)
				horizontalLineTo(11.5992f)
				verticalLineTo(14.3517f)
				horizontalLineTo(4.4208f)
				verticalLineTo(15.6042f)
				horizontalLineTo(3.4208f)
				verticalLineTo(14.3517f)
				horizontalLineTo(2.1683f)
				curveTo(1.2469f, 14.3517f, 0.5f, 13.6047f, 0.5f, 12.6833f)
				verticalLineTo(10.3913f)
				curveTo(0.5f, 10.3361f, 0.5042f, 10.281f, 0.5126f, 10.2265f)
				lineTo(1.5979f, 3.1718f)
				curveTo(1.6793f, 2.6429f, 2.1344f, 2.2525f, 2.6695f, 2.2525f)
				horizontalLineTo(3.4208f)
				verticalLineTo(2.1683f)
				close()

				// Hole between y 3.2525 and 9.8467; its top edge dips to y 5.005 across x 3.4208
				// to 12.5992, so that band stays filled.
				moveTo(12.5992f, 3.3367f)
				verticalLineTo(3.2525f)
				horizontalLineTo(13.3505f)
				curveTo(13.392f, 3.2525f, 13.4274f, 3.2828f, 13.4337f, 3.3239f)
				lineTo(14.4372f, 9.8467f)
				horizontalLineTo(1.5828f)
				lineTo(2.5863f, 3.3239f)
				curveTo(2.5926f, 3.2828f, 2.628f, 3.2525f, 2.6695f, 3.2525f)
				horizontalLineTo(3.4208f)
				verticalLineTo(3.3367f)
				curveTo(3.4208f, 4.2581f, 4.1678f, 5.005f, 5.0892f, 5.005f)
				horizontalLineTo(10.9308f)
				curveTo(11.8522f, 5.005f, 12.5992f, 4.2581f, 12.5992f, 3.3367f)
				close()

				// Two rounded holes sit in that band, x 4.4208 to 7.51 and 8.51 to 11.5992, with a
				// 1-unit filled strip between them.
				moveTo(5.0892f, 1.5f)
				curveTo(4.7201f, 1.5f, 4.4208f, 1.7992f, 4.4208f, 2.1683f)
				verticalLineTo(3.3367f)
				curveTo(4.4208f, 3.7058f, 4.7201f, 4.005f, 5.0892f, 4.005f)
				horizontalLineTo(7.51f)
				verticalLineTo(1.5f)
				horizontalLineTo(5.0892f)
				close()

				moveTo(8.51f, 1.5f)
				horizontalLineTo(10.9308f)
				curveTo(11.2999f, 1.5f, 11.5992f, 1.7992f, 11.5992f, 2.1683f)
				verticalLineTo(3.3367f)
				curveTo(11.5992f, 3.7058f, 11.2999f, 4.005f, 10.9308f, 4.005f)
				horizontalLineTo(8.51f)
				verticalLineTo(1.5f)
				close()

				// Lower hole from y 10.8467 to 13.3517; it leaves a 1-unit stroke above it, from
				// 9.8467.
				moveTo(14.52f, 10.8467f)
				horizontalLineTo(1.5f)
				verticalLineTo(12.6833f)
				curveTo(1.5f, 13.0524f, 1.7992f, 13.3517f, 2.1683f, 13.3517f)
				horizontalLineTo(13.8517f)
				curveTo(14.2208f, 13.3517f, 14.52f, 13.0524f, 14.52f, 12.6833f)
				verticalLineTo(10.8467f)
				close()
			}
		}
	}.build()
}
