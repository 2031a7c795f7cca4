/*
 * Wraps content in the app's theme. themeWithSlots first provides a colour palette with matching
 * Material parts through applyColorTheme, then fonts, radius, elevation and spacing through
 * applyThemeTokens. AppTheme's getters read these values back from the nearest providers. Every
 * slot except colors is a composable lambda with a default, so callers replace only what they
 * need. A shared dark-theme flag, set with setDarkThemeOverride, is passed to HtgThemeContent each
 * time the tokens are applied.
 */
package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import com.teldevo.ui.theme.foundation.HtgShapesInterface
import icons.IconCatalog
import tokens.StateTokens
import com.teldevo.ui.theme.foundation.FontVariations
import com.teldevo.ui.theme.foundation.Fonts
import com.teldevo.ui.theme.foundation.HtgColorsInterface
import com.teldevo.ui.theme.foundation.HtgElevationInterface
import com.teldevo.ui.theme.foundation.HtgRadiusInterface
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import resources.FontVariationsSource
import resources.FontsSource
import theme.ThemePalettes

object AppTheme {
    // The theme values, read from the nearest providers as HtgTheme reads them.
    val colors: HtgColorsInterface @Composable @ReadOnlyComposable get() = HtgTheme.colors
    val spacing: HtgSpacingInterface @Composable @ReadOnlyComposable get() = HtgTheme.spacing
    val shapes: HtgShapesInterface @Composable @ReadOnlyComposable get() = HtgTheme.shapes
    val typography: FontVariations @Composable @ReadOnlyComposable get() = HtgTheme.typography
    val typeScale: Fonts @Composable @ReadOnlyComposable get() = HtgTheme.localTypeScale
    val localTypeScale: Fonts @Composable @ReadOnlyComposable get() = HtgTheme.localTypeScale
    val states: StateTokens get() = HtgTheme.states
    val icons: IconCatalog get() = HtgTheme.icons

    /**
     * A plain field, not Compose state: changing it does not recompose anything, and the new value
     * takes effect only when applyThemeTokens next composes.
     */
    private var darkThemeOverride: Boolean = false

    /**
     * colors is evaluated at the call site, but the token lambdas run inside applyColorTheme's
     * content, so anything they read from the composition already sees the supplied palette.
     */
    @Composable
    fun themeWithSlots(
        colors: HtgColorsInterface = defaultColors(),
        fonts: @Composable () -> Fonts = { Fonts.create(FontsSource.fonts()) },
        fontVariations: @Composable () -> FontVariations = {
            FontVariations.create(FontVariationsSource.fontVariations())
        },
        radius: @Composable () -> HtgRadiusInterface = { HtgTheme.getRadius() },
        elevation: @Composable () -> HtgElevationInterface = { HtgTheme.getElevation() },
        spacing: @Composable () -> HtgSpacingInterface = { HtgTheme.getSpacing() },
        content: @Composable () -> Unit,
    ) {
        applyColorTheme(colors = colors) {
            applyThemeTokens(
                fonts = fonts(),
                fontVariations = fontVariations(),
                radius = radius(),
                elevation = elevation(),
                spacing = spacing(),
                content = content,
            )
        }
    }

    @Composable
    fun applyThemeTokens(
        fonts: Fonts,
        fontVariations: FontVariations,
        radius: HtgRadiusInterface,
        elevation: HtgElevationInterface,
        spacing: HtgSpacingInterface,
        content: @Composable () -> Unit,
    ) {
        HtgThemeContent(
            fonts = fonts,
            fontVariations = fontVariations,
            radius = radius,
            elevation = elevation,
            spacing = spacing,
            flag = darkThemeOverride,
            content = content,
        )
    }

    @Composable
    fun applyColorTheme(
        colors: HtgColorsInterface,
        content: @Composable () -> Unit,
    ) {
        // The Material parts follow the palette: its scheme, and its text colour where no surface sets one.
        HtgColorsTheme(colors = colors) {
            // Only a default Material scheme is picked, light or dark by colors.isLight, and the
            // palette's own colours are not copied into it; a palette with isLight false gets
            // darkColorScheme() as is.
            MaterialTheme(if (colors.isLight) lightColorScheme() else darkColorScheme()) {
                // Provided innermost, so content reads the palette's gray content colour over any
                // value from an outer provider.
                CompositionLocalProvider(LocalContentColor provides colors.gray.content, content = content)
            }
        }
    }

    @Composable
    fun defaultColors(darkTheme: Boolean = !isSystemInDarkTheme()): HtgColorsInterface {
        // A new ThemePalettes is built on every call, and the flag picks defaultPalette when true
        // and activePalette when false.
        val palettes = ThemePalettes()
        return HtgColorsInterface.fromColors(
            if (darkTheme) palettes.defaultPalette else palettes.activePalette,
        )
    }

    fun setDarkThemeOverride(darkTheme: Boolean) {
        darkThemeOverride = darkTheme
    }
}
