/*
 * Implements the gray palette on AbstractColorPalette and keeps lightestShade and darkestShade in
 * its own snapshot state, so composables that read them recompose when assign or setDefaultColor
 * writes a new shade.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

internal class GrayColorPaletteImpl(
    lightest: Color,
    defaultShade: Color,
    middle: Color,
    faded: Color,
    strong: Color,
    darkest: Color,
) : AbstractColorPalette(defaultShade, middle, faded, strong, darkest),
    GrayColorPalette {
    /**
     * Structural equality means that writing a colour equal to the current one records no change.
     */
    private val lightestShadeState = mutableStateOf(lightest, structuralEqualityPolicy())
    private val darkestShadeState = mutableStateOf(darkest, structuralEqualityPolicy())

    /**
     * Builds a new instance with fresh state objects rather than sharing this palette's state.
     */
    override fun copy(): GrayColorPalette =
        GrayColorPaletteImpl(
            lightest = lightestShade,
            defaultShade = defaultShade,
            middle = middle,
            faded = faded,
            strong = strong,
            darkest = darkestShade,
        )

    /**
     * Reads the same state as darkestShade, so defaultColor and darkestShade always agree.
     */
    override val defaultColor: Color
        get() = darkestShadeState.value

    override fun assign(other: CheckoutState) {
        // A palette of any other type fails here with IllegalArgumentException before any shade is
        // written.
        require(other is GrayColorPalette) { "other must be HtgGrayColorPalette" }

        lightestShade = other.lightestShade
        defaultShade = other.defaultShade
        middle = other.middle
        faded = other.faded
        strong = other.strong
        darkestShade = other.darkestShade
    }

    // Delegate defaultColor to darkestShade
    override fun setDefaultColor(color: Color) {
        darkestShade = color
    }

    override var lightestShade: Color
        get() = lightestShadeState.value
        set(value) { lightestShadeState.value = value }

    override var darkestShade: Color
        get() = darkestShadeState.value
        set(value) { darkestShadeState.value = value }
}
