package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Stable
import tokens.ColorPalette

@Stable
interface HtgColorsInterface {
    val primary: AccentColors
    val accent: AccentColors
    val success: AccentColors
    val warning: AccentColors
    val error: AccentColors
    val gray: GrayColorPalette
    val isLight: Boolean

    /** The colour of body text. */
    val text: androidx.compose.ui.graphics.Color get() = gray.content

    /**
     * Each default calls copy() on the current palette instead of passing it through as-is; only
     * isLight is carried over unchanged.
     */
    @Stable
    fun copy(
        primary: AccentColors = this.primary.copy(),
        accent: AccentColors = this.accent.copy(),
        success: AccentColors = this.success.copy(),
        warning: AccentColors = this.warning.copy(),
        error: AccentColors = this.error.copy(),
        gray: GrayColorPalette = this.gray.copy(),
        isLight: Boolean = this.isLight,
    ): HtgColorsInterface

    /**
     * Updates the colors of this object to match the colors of [other].
     * This method also changes the values of the actual state variables,
     * unlike copy which creates a new object based on the original object.
     */
    @Stable
    fun updateColorsFrom(other: HtgColorsInterface)

    companion object {
        // Builds a new instance on every call. Five palettes go through AccentColors.convert, gray
        // goes through GrayColorPalette.create, and isLight is taken directly.
        internal fun fromColors(colors: ColorPalette): HtgColorsInterface {
            return HtgColorsImpl(
                primary = AccentColors.convert(colors.primary()),
                accent = AccentColors.convert(colors.accent()),
                success = AccentColors.convert(colors.success()),
                warning = AccentColors.convert(colors.warning()),
                error = AccentColors.convert(colors.error()),
                gray = GrayColorPalette.create(colors.gray()),
                isLight = colors.isLight,
            )
        }
    }
}
