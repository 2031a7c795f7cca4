/*
 * Supplies a Compose ripple theme that always uses one fixed colour. The ripple alphas are the
 * library defaults for that colour, and a luminance above 0.5 counts as a light theme.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package ripple

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Ripples in one fixed colour, with the default alphas for that colour's lightness.
 */
@Immutable
@Suppress("DEPRECATION_ERROR", "DEPRECATION")
class ColorRippleTheme(private val color: Color) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = color

    /**
     * White (luminance 1) takes the light-theme alphas and black (luminance 0) the dark-theme
     * ones.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(color, lightTheme = color.luminance() > 0.5f)
}
