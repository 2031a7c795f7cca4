package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Color
import tokens.ColorPalette.ColorSetTokens

/**
 * defaultColor is listed separately from the shade properties. The implementation backs it with
 * darkestShade.
 */
interface GrayColorPalette : CheckoutState {
    fun copy(): GrayColorPalette

    override val defaultColor: Color
    val darkestShade: Color

    val lightestShade: Color

    companion object {
        /**
         * Each token hex is converted with hexToColor. The token's default entry becomes
         * defaultShade, not defaultColor.
         */
        fun create(colors: ColorSetTokens): GrayColorPalette =
            GrayColorPaletteImpl(
                lightest = colors.lightest.hex.hexToColor(),
                defaultShade = colors.default.hex.hexToColor(),
                middle = colors.middle.hex.hexToColor(),
                faded = colors.faded.hex.hexToColor(),
                strong = colors.strong.hex.hexToColor(),
                darkest = colors.darkest.hex.hexToColor(),
            )
    }
}
