/*
 * Defines the variations (colours, underline, strike-through and the strong style) that
 * withVariation lays over a FontStyle, plus composable role getters that read their base styles
 * from LocalFonts.current, so they follow whatever Fonts the nearest provider supplies. The
 * composable create reads HtgTheme.colors and passes them to createFromColors, which builds an
 * HtgFontVariationsImpl without needing a composition.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.compose.HtgTheme
import tokens.FontVariationTokens

interface FontVariations {
    val faded: FontVariation
    val inverted: FontVariation
    val strikeThrough: FontVariation
    val strong: FontVariation
    val error: FontVariation
    val link: FontVariation
    val primary: FontVariation
    val success: FontVariation
    val warning: FontVariation

    // The type scale's text styles under the role names the screens read them by.
    val body: FontStyle @Composable get() = LocalFonts.current.textMedium
    val normal: FontStyle @Composable get() = LocalFonts.current.textMedium
    val caption: FontStyle @Composable get() = LocalFonts.current.textSmall
    val small: FontStyle @Composable get() = LocalFonts.current.textSmall
    val heading: FontStyle @Composable get() = LocalFonts.current.headingSmall
    val title: FontStyle @Composable get() = LocalFonts.current.titleSmall
    val headline: FontStyle @Composable get() = LocalFonts.current.headingMedium
    /**
     * bodyStrong and bodyEmphasized both apply strong to textMedium, so they return equal styles.
     */
    val bodyStrong: FontStyle @Composable get() = LocalFonts.current.textMedium.withVariation(strong)
    val bodyEmphasized: FontStyle @Composable get() = LocalFonts.current.textMedium.withVariation(strong)

    companion object {
        @Composable
        fun create(variations: FontVariationTokens): FontVariations =
            createFromColors(variations, HtgTheme.colors)

        // Only strong comes from the tokens; every other variation is built from one shade of the
        // passed colours or a single flag, e.g. faded takes colors.gray.defaultShade and tight
        // carries a font size of -4 sp. disabled, italic, tight and accent are not on this
        // interface, so callers reach them only through HtgFontVariationsImpl.
        fun createFromColors(
            variations: FontVariationTokens,
            colors: HtgColorsInterface,
        ): FontVariations =
            HtgFontVariationsImpl(
                strong = FontVariation.create(variations.strong),
                faded = FontVariation(color = colors.gray.defaultShade),
                link = FontVariation(underline = true),
                success = FontVariation(color = colors.success.middle),
                warning = FontVariation(color = colors.warning.middle),
                error = FontVariation(color = colors.error.middle),
                inverted = FontVariation(color = colors.gray.darkestShade),
                disabled = FontVariation(color = colors.gray.faded),
                strikeThrough = FontVariation(strikeThrough = true),
                italic = FontVariation(italic = true),
                tight = FontVariation(fontSize = (-4).sp),
                accent = FontVariation(color = colors.accent.middle),
                primary = FontVariation(color = colors.primary.middle),
            )
    }
}
