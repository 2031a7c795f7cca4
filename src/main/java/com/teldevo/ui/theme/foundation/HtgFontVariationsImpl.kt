/*
 * Holds the thirteen variations that FontVariations.createFromColors builds; disabled, italic,
 * tight and accent are extra to the interface, and as a data class it compares by value.
 */
package com.teldevo.ui.theme.foundation

internal data class HtgFontVariationsImpl(
    override val strong: FontVariation,
    override val faded: FontVariation,
    override val link: FontVariation,
    override val success: FontVariation,
    override val warning: FontVariation,
    override val error: FontVariation,
    override val inverted: FontVariation,
    val disabled: FontVariation,
    override val strikeThrough: FontVariation,
    val italic: FontVariation,
    val tight: FontVariation,
    val accent: FontVariation,
    override val primary: FontVariation,
) : FontVariations
