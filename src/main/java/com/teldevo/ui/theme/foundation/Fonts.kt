/*
 * Describes a type scale of ten sizes and maps role names (body, caption, label, button and so on)
 * onto them, so several roles share one underlying style. The composable create reads
 * HtgTheme.colors and passes them to createFromColors, which builds an HtgFontsImpl from the font
 * tokens. secondaryColor has to run in composition because withFadedColor reads the theme's
 * typography, while color reads textMedium directly and needs no composition.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import app.ui.compose.HtgTheme
import tokens.FontTokens

interface Fonts {
    val textSmall: FontStyle
    val subHeadingMedium: FontStyle
    val titleMedium: FontStyle
    val textMedium: FontStyle
    val textLarge: FontStyle
    val headingSmall: FontStyle
    val headingMedium: FontStyle
    val subHeadingSmall: FontStyle
    val headingLarge: FontStyle
    val titleSmall: FontStyle

    // The roles the components read the scale by.
    val body: FontStyle get() = textMedium
    val bodyCopy: FontStyle get() = textMedium
    val caption: FontStyle get() = textSmall
    val heading: FontStyle get() = headingSmall
    val title: FontStyle get() = titleSmall
    /**
     * label and strong both resolve to subHeadingSmall, as buttonSmall does below.
     */
    val label: FontStyle get() = subHeadingSmall
    val fontStyle: FontStyle get() = textMedium
    val textStyle: FontStyle get() = textMedium
    val regular: FontStyle get() = textMedium
    /**
     * primary resolves to subHeadingMedium, the same style that subtitle and button return.
     */
    val primary: FontStyle get() = subHeadingMedium
    val secondary: FontStyle get() = textMedium
    val tertiary: FontStyle get() = textSmall
    val strong: FontStyle get() = subHeadingSmall
    val listItem: FontStyle get() = textMedium

    /** The colour of body text. */
    fun color(): androidx.compose.ui.graphics.Color = textMedium.color

    /** The colour of secondary (faded) body text. */
    @Composable
    fun secondaryColor(): androidx.compose.ui.graphics.Color = textMedium.withFadedColor().color

    /**
     * These functions return the same values as the like-named properties; Kotlin lets a function
     * and a property share a name.
     */
    fun body(): FontStyle = body
    fun fontStyle(): FontStyle = fontStyle

    /** The scale as Compose text styles. */
    val textStyles: TextStyles get() = TextStyles(this)
    fun subtitle(): FontStyle = subHeadingMedium
    fun button(): FontStyle = subHeadingMedium
    fun buttonSmall(): FontStyle = subHeadingSmall

    companion object {
        /**
         * Composable only because it reads HtgTheme.colors; outside composition, call
         * createFromColors with a colour set instead.
         */
        @Composable
        fun create(fonts: FontTokens): Fonts =
            createFromColors(fonts, HtgTheme.colors)

        /**
         * Every style, including titleLarge and subHeadingLarge, which the interface does not
         * expose, is created with colors.gray.lightestShade, the shade the gray palette treats as
         * its text colour, so the whole scale starts out in one colour.
         */
        fun createFromColors(
            fonts: FontTokens,
            colors: HtgColorsInterface,
        ): Fonts =
            HtgFontsImpl(
                titleLarge = FontStyle.create(fonts.titleLarge, colors.gray.lightestShade),
                titleMedium =
                    FontStyle.create(
                        fonts.titleMedium,
                        colors.gray.lightestShade,
                    ),
                titleSmall = FontStyle.create(fonts.titleSmall, colors.gray.lightestShade),
                headingLarge =
                    FontStyle.create(
                        fonts.headingLarge,
                        colors.gray.lightestShade,
                    ),
                headingMedium =
                    FontStyle.create(
                        fonts.headingMedium,
                        colors.gray.lightestShade,
                    ),
                headingSmall =
                    FontStyle.create(
                        fonts.headingSmall,
                        colors.gray.lightestShade,
                    ),
                subHeadingLarge =
                    FontStyle.create(
                        fonts.subHeadingLarge,
                        colors.gray.lightestShade,
                    ),
                subHeadingMedium =
                    FontStyle.create(
                        fonts.subHeadingMedium,
                        colors.gray.lightestShade,
                    ),
                subHeadingSmall =
                    FontStyle.create(
                        fonts.subHeadingSmall,
                        colors.gray.lightestShade,
                    ),
                textLarge = FontStyle.create(fonts.textLarge, colors.gray.lightestShade),
                textMedium = FontStyle.create(fonts.textMedium, colors.gray.lightestShade),
                textSmall = FontStyle.create(fonts.textSmall, colors.gray.lightestShade),
            )
    }
}

/** The text styles of a type scale as Compose TextStyles. */
class TextStyles(private val fonts: Fonts) {
    /**
     * Calls toTextStyle on fonts.body, which is textMedium, at each read, so the result follows
     * the scale passed in.
     */
    val body: androidx.compose.ui.text.TextStyle get() = fonts.body.toTextStyle()
}
