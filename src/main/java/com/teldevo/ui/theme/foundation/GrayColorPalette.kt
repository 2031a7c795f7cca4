/*
 * Describes the gray scale as a CheckoutState: six stored shades, a set of shade names every
 * palette shares, and many component-facing aliases that each resolve to one of those shades. On
 * this scale the names run reversed, with lightestShade serving as the text colour and
 * darkestShade as the surface. The companion create parses each token's hex string into a Color
 * and wraps the results in a GrayColorPaletteImpl.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Color
import tokens.ColorPalette.ColorSetTokens

interface GrayColorPalette : CheckoutState {
    val defaultShade: Color
    val middle: Color
    val faded: Color
    val strong: Color

    /**
     * Returns a separate palette holding the current shades, so later changes to one do not reach
     * the other.
     */
    fun copy(): GrayColorPalette

    override val defaultColor: Color
    val darkestShade: Color

    val lightestShade: Color

    // The shade names every palette has (see AbstractColorPalette, which implements them).
    val main: Color
    val base: Color
    val value: Color
    val color: Color
    val dark: Color
    val icon: Color
    val variant: Color
    val light: Color
    val lighter: Color
    val background: Color
    fun main(): Color
    fun strong(): Color
    fun value(): Color
    fun light(): Color
    fun outline(): Color
    fun subtle(): Color

    // The names the components read, on this scale: lightestShade is the text colour and
    // darkestShade the surface colour.
    val content: Color get() = lightestShade
    val contrast: Color get() = darkestShade
    val surface: Color get() = darkestShade
    val white: Color get() = darkestShade
    val border: Color get() = middle
    val outline: Color get() = middle
    val subtle: Color get() = faded
    val muted: Color get() = defaultShade
    val medium: Color get() = middle
    /**
     * darkest, extraDark and darker resolve to lightestShade, and lightest to darkestShade,
     * following the reversed scale.
     */
    val darkest: Color get() = lightestShade
    val extraDark: Color get() = lightestShade
    val darker: Color get() = lightestShade
    val lightest: Color get() = darkestShade
    val neutral: Color get() = middle
    val onNeutral: Color get() = lightestShade
    val disabledLabel: Color get() = middle
    val disabledIcon: Color get() = middle
    val placeholderShade: Color get() = faded
    val highlightShade: Color get() = darkestShade
    /**
     * The numbered shades map 300 to faded, 400 to middle, 600 and 700 to defaultShade, and 900 to
     * lightestShade.
     */
    val shade300: Color get() = faded
    val shade400: Color get() = middle
    val shade600: Color get() = defaultShade
    val shade700: Color get() = defaultShade
    val shade900: Color get() = lightestShade

    /**
     * Each function returns the property of the same name.
     */
    fun content(): Color = content
    fun contrast(): Color = contrast
    fun surface(): Color = surface
    fun disabledIcon(): Color = disabledIcon
    fun disabledLabel(): Color = disabledLabel
    fun highlightShade(): Color = highlightShade
    fun placeholderShade(): Color = placeholderShade
    fun muted(): Color = muted

    companion object {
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
