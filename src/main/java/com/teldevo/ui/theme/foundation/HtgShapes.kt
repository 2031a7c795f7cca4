/*
 * Publishes shape presets to Compose through a static composition local whose default is built
 * from default radius values, plus one shared rectangle preset.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.RectangleShape
import theme.RadiusValues

val LocalHtgShapes: ProvidableCompositionLocal<HtgShapesInterface> = staticCompositionLocalOf {
    // Used only when no provider higher in the composition supplies a value.
    HtgShapesImpl.fromRadius(HtgRadiusInterface.fromRadius(RadiusValues()))
}

/**
 * Utility accessor for the design-system-provided rectangle shape preset.
 */
@Stable
val HtgRectangleShape: ShapeProvider = ComposeThemeShape(RectangleShape)
