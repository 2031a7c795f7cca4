package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Singleton (`HtgTheme.style`): the type scale's text styles under the role names the checkout rows
 * read them by, from the nearest type scale.
 */
object HtgFoundationHolder {
    val body: FontStyle @Composable @ReadOnlyComposable get() = LocalFonts.current.body
    val caption: FontStyle @Composable @ReadOnlyComposable get() = LocalFonts.current.caption
    val heading: FontStyle @Composable @ReadOnlyComposable get() = LocalFonts.current.heading
    val label: FontStyle @Composable @ReadOnlyComposable get() = LocalFonts.current.label
    val title: FontStyle @Composable @ReadOnlyComposable get() = LocalFonts.current.title
}
