/*
 * An AbstractColorPalette that is also a CheckoutState, with the middle shade as its default
 * colour. copy builds a separate palette with the same five shades. assign overwrites all five in
 * place, so readers of the state recompose. convert builds one from a token scale in constructor
 * order, dark to superLight.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Color
import tokens.ColorPalette.ScaleTokens

/**
 * One accent colour (primary, accent, success, warning or error) in five shades.
 */
class AccentColors(
    dark: Color,
    normal: Color,
    light: Color,
    extraLight: Color,
    superLight: Color,
) : AbstractColorPalette(dark, normal, light, extraLight, superLight), CheckoutState {

    fun copy(): AccentColors = AccentColors(defaultShade, middle, faded, strong, darkestShadeOfScale)

    override val defaultColor: Color get() = middle

    override fun setDefaultColor(color: Color) {
        middle = color
    }

    override fun assign(other: CheckoutState) {
        // Any other CheckoutState type throws IllegalArgumentException before a shade changes.
        require(other is AccentColors) { "other must be AccentColors" }
        defaultShade = other.defaultShade
        middle = other.middle
        faded = other.faded
        strong = other.strong
        darkestShadeOfScale = other.darkestShadeOfScale
    }

    companion object {
        /** Builds the five shades from the scale's hex tokens. */
        fun convert(tokens: ScaleTokens): AccentColors = AccentColors(
            tokens.dark.hex.hexToColor(),
            tokens.normal.hex.hexToColor(),
            tokens.light.hex.hexToColor(),
            tokens.extraLight.hex.hexToColor(),
            tokens.superLight.hex.hexToColor(),
        )
    }
}
