/*
 * Draws a square brand backdrop as an ImageVector: a solid base fill with three radial gradient
 * layers over it, their colours taken by default from the current LocalColorScheme. createIcon
 * just calls buildIcon with those defaults, so it must run during composition. Each layer is the
 * same 112 by 112 rectangle with only its brush and alpha changed, and later paths paint over
 * earlier ones.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import designsystem.BrandIcon
import designsystem.LocalColorScheme

internal class BrandAccentGradientIcon : BrandIcon {

	@Composable
    override fun createIcon(): ImageVector = buildIcon()

        /**
         * Callers may override any colour; the defaults read composition locals, which is why this
         * function must be Composable.
         */
        @Composable
        fun buildIcon(
            base   : Color = LocalColorScheme.current.base,
            start  : Color = LocalColorScheme.current.start,
            middle : Color = LocalColorScheme.current.middle,
	        glow   : Color = LocalColorScheme.current.glow
        ): ImageVector {
            return ImageVector.Builder(
                name = "BrandAccentGradient",
                defaultWidth = 112.dp,
                defaultHeight = 112.dp,
                viewportWidth = 112f,
                viewportHeight = 112f
            ).apply {
                // An opaque base so the translucent layers above blend against a known colour
                // rather than whatever lies behind the icon.
                addPath(pathData = PathBuilder().apply {
                    moveTo(0F, 0F)
                    horizontalLineToRelative(112F)
                    verticalLineToRelative(112F)
                    horizontalLineToRelative(-112F)
                    close()
                }.nodes, pathFillType = PathFillType.NonZero, fill = SolidColor(base))
	            // The centre y of 120.167 lies below the 112 bottom edge, so the gradient rises
	            // from under the icon; start fills only up to stop 0.0001, then middle fades to a
	            // transparent base at radius 90.333.
	            val brush = Brush.radialGradient(
                    *arrayOf(0.0f to start, 0.0001f to middle, 1.0f to base.copy(alpha = 0f)),
                    center = androidx.compose.ui.geometry.Offset(70.4421f, 120.167f),
                    radius = 90.333f
                )
                addPath(pathData = PathBuilder().apply {
                    moveTo(0F, 0F)
                    horizontalLineToRelative(112F)
                    verticalLineToRelative(112F)
                    horizontalLineToRelative(-112F)
                    close()
                }.nodes, pathFillType = PathFillType.NonZero, fill = brush)

	            // Middle stays solid out to 0.346329 of radius 82.6949, about 28.6 units, before
	            // fading; the whole layer is then drawn at 20% alpha.
	            val brushMiddle = Brush.radialGradient(
                    *arrayOf(0.346329f to middle, 1.0f to middle.copy(alpha = 0f)),
                    center = androidx.compose.ui.geometry.Offset(91.4706f, 123.872f),
                    radius = 82.6949f
                )
                addPath(pathData = PathBuilder().apply {
                    moveTo(0F, 0F)
                    horizontalLineToRelative(112F)
                    verticalLineToRelative(112F)
                    horizontalLineToRelative(-112F)
                    close()
                }.nodes, pathFillType = PathFillType.NonZero, fill = brushMiddle, fillAlpha = 0.2F)

	            // The glow colour starts at about 0.898 alpha and the path adds a fillAlpha of
	            // 0.8, giving about 0.72 peak opacity at a centre far below the icon.
	            val brushGlow = Brush.radialGradient(
                    *arrayOf(0.174198f to glow.copy(alpha = 0.89803922f), 1.0f to base.copy(alpha = 0f)),
                    center = androidx.compose.ui.geometry.Offset(81.9368f, 141.167f),
                    radius = 100.5f
                )
	            addPath(pathData = PathBuilder().apply {
		            moveTo(0F, 0F)
		            horizontalLineToRelative(112F)
		            verticalLineToRelative(112F)
		            horizontalLineToRelative(-112F)
		            close()
	            }.nodes, pathFillType = PathFillType.NonZero, fill = brushGlow, fillAlpha = 0.8F)
            }.build()
        }
}
