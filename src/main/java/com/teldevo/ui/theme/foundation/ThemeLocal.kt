/*
 * Supplies font variations to compositions, with a default built from stock sources and the app
 * theme's default palette when no provider supplies one.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import resources.FontVariationsSource
import theme.AppTheme

val LocalHtgTheme: ProvidableCompositionLocal<FontVariations> = staticCompositionLocalOf { createDefault() }

/**
 * Runs only when a composition reads LocalHtgTheme with no provider above it.
 */
private fun createDefault(): FontVariations =
    FontVariations.createFromColors(
        FontVariationsSource.defaults(),
        HtgColorsInterface.fromColors(AppTheme().defaultPalette),
    )
