/*
 * Gives the theme's palettes and shades capitalised names, each returning an existing member. On
 * the gray palette, Light and ExtraLight both return faded, and SuperLight and White both return
 * darkestShade.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.ui.graphics.Color

// The palettes and shades under the capitalised names of the Lottie colour tokens
// ("htg/primary/dark" is colors.Primary.Dark).

val HtgColorsInterface.Primary: AccentColors get() = primary
val HtgColorsInterface.Accent: AccentColors get() = accent
val HtgColorsInterface.Success: AccentColors get() = success
val HtgColorsInterface.Warning: AccentColors get() = warning
val HtgColorsInterface.Error: AccentColors get() = error
val HtgColorsInterface.Gray: GrayColorPalette get() = gray

/**
 * Follows the constructor order: Dark is the first shade passed, SuperLight the last.
 */
val AccentColors.Dark: Color get() = defaultShade
val AccentColors.Normal: Color get() = middle
val AccentColors.Light: Color get() = faded
val AccentColors.ExtraLight: Color get() = strong
val AccentColors.SuperLight: Color get() = darkestShadeOfScale

val GrayColorPalette.ExtraDark: Color get() = lightestShade
val GrayColorPalette.Dark: Color get() = defaultShade
val GrayColorPalette.Normal: Color get() = middle
val GrayColorPalette.Light: Color get() = faded
val GrayColorPalette.ExtraLight: Color get() = faded
val GrayColorPalette.SuperLight: Color get() = darkestShade
val GrayColorPalette.White: Color get() = darkestShade
