package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import tokens.SpacingValues

/**
 * Used only when no provider supplies spacing; built from the token defaults.
 */
val LocalHtgSpacing = staticCompositionLocalOf<HtgSpacingInterface> {
    HtgSpacingInterface.fromSpacing(SpacingValues())
}

/** The current spacing, read where no HtgTheme import is at hand. */
val htgSpacing: HtgSpacingInterface
    @Composable @ReadOnlyComposable get() = LocalHtgSpacing.current

/** The Htg text style that the theme provides, textMedium by default. */
val LocalHtgTextStyle get() = LocalTextStyle
