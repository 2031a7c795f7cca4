/*
 * Builds a 16 by 16 vector image from one even-odd path, filled with a tint that defaults to the
 * theme's default icon color. provideIcon supplies that default, and buildIcon accepts any other.
 * Each call builds a new ImageVector. The first subpath is a single outline of three upright posts
 * joined by two horizontal bars. Five closed inner subpaths follow it, two gaps and three post
 * interiors, and the even-odd rule cuts each one out so the drawing reads as strokes.
 */
package icons2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconset.IconProvider
import theme.ThemeLocals

/**
 * Holds no state, so every instance, including the shared IconSet.fenced one, draws the same
 * image.
 */
class FencedIcon : IconProvider {

	@Composable
	override fun provideIcon(): ImageVector = buildIcon()

	/**
	 * Must be called from composition, because its default tint reads
	 * ThemeLocals.localColors.current.
	 */
	@Composable
	fun buildIcon(tint: Color = ThemeLocals.localColors.current.defaultIconColor): ImageVector = ImageVector.Builder(
		name = "Fenced",
		defaultWidth = 16.dp, defaultHeight = 16.dp,
		viewportWidth = 16f, viewportHeight = 16f,
	).apply {
		// Added straight to the builder's root, with no enclosing group.
		path(
			fill = SolidColor(tint),
			pathFillType = PathFillType.EvenOdd,
		) {
			// Outline: three posts with pointed tops, joined by bars at y 5.3043 to 6.3043 and
			// 11.2826 to 12.2826 that run out to x 0 and x 16.
			moveTo(8.3124f, 1.6096f)
			curveTo(8.1298f, 1.4635f, 7.8703f, 1.4635f, 7.6877f, 1.6096f)
			lineTo(6.329f, 2.6965f)
			curveTo(6.2104f, 2.7914f, 6.1413f, 2.9351f, 6.1413f, 3.0870f)
			verticalLineTo(5.3043f)
			horizontalLineTo(4.6957f)
			verticalLineTo(3.0870f)
			curveTo(4.6957f, 2.9351f, 4.6266f, 2.7914f, 4.5080f, 2.6965f)
			lineTo(3.1493f, 1.6096f)
			curveTo(2.9667f, 1.4635f, 2.7072f, 1.4635f, 2.5246f, 1.6096f)
			lineTo(1.1659f, 2.6965f)
			curveTo(1.0473f, 2.7914f, 0.9783f, 2.9351f, 0.9783f, 3.0870f)
			verticalLineTo(5.3043f)
			horizontalLineTo(0.0f)
			verticalLineTo(6.3043f)
			horizontalLineTo(0.9783f)
			verticalLineTo(11.2826f)
			horizontalLineTo(0.0f)
			verticalLineTo(12.2826f)
			horizontalLineTo(0.9783f)
			verticalLineTo(14.5f)
			// Post bottoms are rounded with radius 0.5, for example from (0.9783, 14.5) to
			// (1.4783, 15.0).
			curveTo(0.9783f, 14.7761f, 1.2021f, 15.0f, 1.4783f, 15.0f)
			horizontalLineTo(4.1957f)
			curveTo(4.4718f, 15.0f, 4.6957f, 14.7761f, 4.6957f, 14.5f)
			verticalLineTo(12.2826f)
			horizontalLineTo(6.1413f)
			verticalLineTo(14.5f)
			curveTo(6.1413f, 14.7761f, 6.3652f, 15.0f, 6.6413f, 15.0f)
			horizontalLineTo(9.3587f)
			curveTo(9.6348f, 15.0f, 9.8587f, 14.7761f, 9.8587f, 14.5f)
			verticalLineTo(12.2826f)
			horizontalLineTo(11.3044f)
			verticalLineTo(14.5f)
			curveTo(11.3044f, 14.7761f, 11.5282f, 15.0f, 11.8044f, 15.0f)
			horizontalLineTo(14.5217f)
			curveTo(14.7979f, 15.0f, 15.0217f, 14.7761f, 15.0217f, 14.5f)
			verticalLineTo(12.2826f)
			horizontalLineTo(16.0f)
			verticalLineTo(11.2826f)
			horizontalLineTo(15.0217f)
			verticalLineTo(6.3043f)
			horizontalLineTo(16.0f)
			verticalLineTo(5.3043f)
			horizontalLineTo(15.0217f)
			verticalLineTo(3.0870f)
			curveTo(15.0217f, 2.9351f, 14.9527f, 2.7914f, 14.8341f, 2.6965f)
			lineTo(13.4754f, 1.6096f)
			curveTo(13.2928f, 1.4635f, 13.0333f, 1.4635f, 12.8507f, 1.6096f)
			lineTo(11.4920f, 2.6965f)
			curveTo(11.3734f, 2.7914f, 11.3044f, 2.9351f, 11.3044f, 3.0870f)
			verticalLineTo(5.3043f)
			horizontalLineTo(9.8587f)
			verticalLineTo(3.0870f)
			curveTo(9.8587f, 2.9351f, 9.7897f, 2.7914f, 9.6711f, 2.6965f)
			lineTo(8.3124f, 1.6096f)
			close()

			// Gap between the first two posts and the bars, 1.4456 wide (4.6957 to 6.1413); the
			// next subpath mirrors it at 9.8587 to 11.3044.
			moveTo(4.6957f, 11.2826f)
			horizontalLineTo(6.1413f)
			verticalLineTo(6.3043f)
			horizontalLineTo(4.6957f)
			verticalLineTo(11.2826f)
			close()

			moveTo(11.3044f, 11.2826f)
			horizontalLineTo(9.8587f)
			verticalLineTo(6.3043f)
			horizontalLineTo(11.3044f)
			verticalLineTo(11.2826f)
			close()

			// Post interior, 1.7174 wide (7.1413 to 8.8587) with its peak at (8.0, 2.6403). It
			// stops at y 14.0, which leaves a 1-unit base above y 15. The next two subpaths do the
			// same for the other posts, so each post is hollow, bars included.
			moveTo(7.1413f, 14.0f)
			verticalLineTo(3.3273f)
			lineTo(8.0f, 2.6403f)
			lineTo(8.8587f, 3.3273f)
			verticalLineTo(14.0f)
			horizontalLineTo(7.1413f)
			close()

			moveTo(12.3044f, 14.0f)
			verticalLineTo(3.3273f)
			lineTo(13.1630f, 2.6403f)
			lineTo(14.0217f, 3.3273f)
			verticalLineTo(14.0f)
			horizontalLineTo(12.3044f)
			close()

			moveTo(1.9783f, 14.0f)
			verticalLineTo(3.3273f)
			lineTo(2.8370f, 2.6403f)
			lineTo(3.6957f, 3.3273f)
			verticalLineTo(14.0f)
			horizontalLineTo(1.9783f)
			close()
		}
	}.build()
}
