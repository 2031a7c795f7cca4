/*
 * Provides the current color set to composables through a static composition local, built by
 * default from the app theme's default palette, and adds a hex parser and a dark flag.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.AppTheme

val LocalHtgColors = staticCompositionLocalOf<HtgColorsInterface> {
    HtgColorsInterface.fromColors(AppTheme().defaultPalette)
}

@Composable
@Stable
fun getHtgColors(): HtgColorsInterface {
    return LocalHtgColors.current
}

// Parses an RGB hex string (optionally prefixed with "#") into an opaque color
internal fun String.hexToColor(): Color {
    val hexValue = removePrefix("#")
    // OR-ing with 0xFF000000 forces full alpha, so "#1A2B3C" becomes 0xFF1A2B3C; non-hex text
    // makes toLong throw.
    return Color(hexValue.toLong(16) or 0xFF000000L)
}

val HtgColorsInterface.isDark
    get() = !isLight
