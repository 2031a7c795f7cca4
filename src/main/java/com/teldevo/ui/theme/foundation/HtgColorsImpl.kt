/*
 * Holds one color set whose palettes sit in Compose state. Callers change it in two ways. copy
 * builds a separate instance. updateColorsFrom rewrites this instance in place, so code already
 * holding it sees the new colors without getting a new object.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
internal class HtgColorsImpl(
    primary: AccentColors,
    accent: AccentColors,
    success: AccentColors,
    warning: AccentColors,
    error: AccentColors,
    gray: GrayColorPalette,
    isLight: Boolean,
) : HtgColorsInterface {

    /**
     * These delegates are vals, so the palette objects are never replaced. Their contents change
     * only through each palette's own updateFrom.
     */
    override val primary: AccentColors by mutableStateOf(primary)
    override val accent: AccentColors by mutableStateOf(accent)
    override val success: AccentColors by mutableStateOf(success)
    override val warning: AccentColors by mutableStateOf(warning)
    override val error: AccentColors by mutableStateOf(error)
    override val gray: GrayColorPalette by mutableStateOf(gray)

    /**
     * The private setter means that, in this class, only updateColorsFrom can switch between light
     * and dark.
     */
    override var isLight: Boolean by mutableStateOf(isLight)
        private set

    @Stable
    override fun copy(
        primary: AccentColors,
        accent: AccentColors,
        success: AccentColors,
        warning: AccentColors,
        error: AccentColors,
        gray: GrayColorPalette,
        isLight: Boolean
    ): HtgColorsInterface {
        // The result shares no state holders with this object, so later updateColorsFrom calls on
        // either one leave the other untouched.
        return HtgColorsImpl(
            primary = primary, accent = accent, success = success,
            warning = warning, error = error, gray = gray, isLight = isLight
        )
    }

    @Stable
    override fun updateColorsFrom(other: HtgColorsInterface) {
        // Each palette is changed inside its existing object rather than being swapped for other's
        // palette instance.
        primary.updateFrom(other.primary)
        accent.updateFrom(other.accent)
        success.updateFrom(other.success)
        warning.updateFrom(other.warning)
        error.updateFrom(other.error)
        gray.updateFrom(other.gray)
        isLight = other.isLight
    }
}
