package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import theme.SpacingValues

/**
 * Default radii come from SpacingValues() passed through fromRadius.
 */
val LocalHtgRadius = staticCompositionLocalOf<HtgRadiusInterface> {
    HtgRadiusInterface.fromRadius(SpacingValues())
}
