package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.compose.HtgTheme
import theme.AppTheme
import tokens.FontsSource

/**
 * Used when no provider supplies fonts. A static local recomposes the whole subtree when its
 * provided value changes.
 */
val LocalFonts = staticCompositionLocalOf { createDefaultFonts() }
val LocalTextStyle = staticCompositionLocalOf { createDefaultTextStyle() }

/**
 * Builds the complete default font set only to return its textMedium style.
 */
private fun createDefaultTextStyle(): FontStyle {
    // TODO: avoid hardcoded default theme either inject it or make it lighter

    return Fonts
        .createFromColors(FontsSource.fonts(), HtgColorsInterface.fromColors(AppTheme().defaultPalette))
        .textMedium
}

private fun createDefaultFonts(): Fonts =
    // TODO: avoid hardcoded default theme either inject it or make it lighter
    Fonts.createFromColors(FontsSource.fonts(), HtgColorsInterface.fromColors(AppTheme().defaultPalette))

/**
 * These helpers read HtgTheme.typography, so they must run inside composition.
 */
@Composable
fun FontStyle.withPrimaryColor() = withVariation(HtgTheme.typography.primary)

@Composable
fun FontStyle.withInvertedColor() = withVariation(HtgTheme.typography.inverted)

@Composable
fun FontStyle.withStrongColor() = withVariation(HtgTheme.typography.strong)

@Composable
fun FontStyle.withFadedColor() = withVariation(HtgTheme.typography.faded)

@Composable
fun FontStyle.withErrorColor() = withVariation(HtgTheme.typography.error)

@Composable
fun FontStyle.withLinkColor() = withVariation(HtgTheme.typography.link)

@Composable
fun FontStyle.withStrikeThroughColor() = withVariation(HtgTheme.typography.strikeThrough)

@Composable
fun currentFonts() = LocalFonts.current

/** The style at medium weight. */
fun FontStyle.medium(): FontStyle = copy(fontResource = fontResource.copy(weight = androidx.compose.ui.text.font.FontWeight.Medium))

/** The colour at full opacity, for text that stands out from its faded neighbours. */
fun androidx.compose.ui.graphics.Color.emphasized(): androidx.compose.ui.graphics.Color = copy(alpha = 1f)

/** Body text in the theme's variations, for rich text spans. */
class ThemeFontStyles(body: FontStyle, variations: FontVariations) {
    val link: FontStyle = body.withVariation(variations.link)
    val bold: FontStyle = body.withVariation(variations.strong)
    val success: FontStyle = body.withVariation(variations.success)
    val warning: FontStyle = body.withVariation(variations.warning)
    val error: FontStyle = body.withVariation(variations.error)
}

/** Border widths of the theme. */
class HtgBorders(val small: androidx.compose.ui.unit.Dp)
