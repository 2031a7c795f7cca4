/*
 * Holds the twelve styles that Fonts.createFromColors builds; titleLarge and subHeadingLarge are
 * extra to the Fonts interface, and as a data class two scales compare by value.
 */
package com.teldevo.ui.theme.foundation

internal data class HtgFontsImpl(
    val titleLarge: FontStyle,
    override val titleMedium: FontStyle,
    override val titleSmall: FontStyle,
    override val headingLarge: FontStyle,
    override val headingMedium: FontStyle,
    override val headingSmall: FontStyle,
    val subHeadingLarge: FontStyle,
    override val subHeadingMedium: FontStyle,
    override val subHeadingSmall: FontStyle,
    override val textLarge: FontStyle,
    override val textMedium: FontStyle,
    override val textSmall: FontStyle,
) : Fonts
