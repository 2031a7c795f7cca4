package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.FontVariations
import com.teldevo.ui.theme.foundation.Fonts
import com.teldevo.ui.theme.foundation.HtgColorsInterface
import com.teldevo.ui.theme.foundation.HtgElevationInterface
import com.teldevo.ui.theme.foundation.HtgShapesInterface
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import design.ColorPalette
import tokens.StateTokens

class AppTheme {
    /**
     * A new palette per AppTheme: five five-step color scales, each running from dark to light,
     * then a six-step grey scale from #333333 to #ffffff. The final true goes to ColorPalette
     * unchanged.
     */
    val defaultPalette: ColorPalette = ColorPalette(ColorPalette.ColorScale(ColorPalette.Color("#282e58"), ColorPalette.Color("#42538c"), ColorPalette.Color("#7291c2"), ColorPalette.Color("#b7d1e9"), ColorPalette.Color("#e8f4fa")), ColorPalette.ColorScale(ColorPalette.Color("#d99800"), ColorPalette.Color("#e6ba44"), ColorPalette.Color("#ffd97a"), ColorPalette.Color("#ffe299"), ColorPalette.Color("#fff0c9")), ColorPalette.ColorScale(ColorPalette.Color("#266a2a"), ColorPalette.Color("#7ac47e"), ColorPalette.Color("#a6dba9"), ColorPalette.Color("#cbf7cd"), ColorPalette.Color("#edffee")), ColorPalette.ColorScale(ColorPalette.Color("#db5f0d"), ColorPalette.Color("#ff6d0a"), ColorPalette.Color("#ffa759"), ColorPalette.Color("#ffc796"), ColorPalette.Color("#fef6e9")), ColorPalette.ColorScale(ColorPalette.Color("#a52b1e"), ColorPalette.Color("#c44537"), ColorPalette.Color("#de7266"), ColorPalette.Color("#f7a79e"), ColorPalette.Color("#fcefee")), ColorPalette.GreyScale(ColorPalette.Color("#333333"), ColorPalette.Color("#707070"), ColorPalette.Color("#cccccc"), ColorPalette.Color("#eeeeee"), ColorPalette.Color("#555555"), ColorPalette.Color("#ffffff")), true)

    /**
     * The dark theme's palette: each scale runs the other way, from its light step (icons and text on the dark
     * surface) through the shade buttons fill with, under the surface colour, to a dark tint; the grey scale
     * runs from #eeeeee text to a #121212 surface.
     */
    val activePalette: ColorPalette = ColorPalette(ColorPalette.ColorScale(ColorPalette.Color("#b7d1e9"), ColorPalette.Color("#7291c2"), ColorPalette.Color("#42538c"), ColorPalette.Color("#282e58"), ColorPalette.Color("#161a30")), ColorPalette.ColorScale(ColorPalette.Color("#ffe299"), ColorPalette.Color("#ffd97a"), ColorPalette.Color("#e6ba44"), ColorPalette.Color("#d99800"), ColorPalette.Color("#2e2410")), ColorPalette.ColorScale(ColorPalette.Color("#cbf7cd"), ColorPalette.Color("#7ac47e"), ColorPalette.Color("#499e4e"), ColorPalette.Color("#266a2a"), ColorPalette.Color("#102812")), ColorPalette.ColorScale(ColorPalette.Color("#ffc796"), ColorPalette.Color("#ffa759"), ColorPalette.Color("#ff6d0a"), ColorPalette.Color("#db5f0d"), ColorPalette.Color("#2e1a08")), ColorPalette.ColorScale(ColorPalette.Color("#f7a79e"), ColorPalette.Color("#de7266"), ColorPalette.Color("#c44537"), ColorPalette.Color("#a52b1e"), ColorPalette.Color("#2e1210")), ColorPalette.GreyScale(ColorPalette.Color("#eeeeee"), ColorPalette.Color("#aaaaaa"), ColorPalette.Color("#555555"), ColorPalette.Color("#2a2a2a"), ColorPalette.Color("#bbbbbb"), ColorPalette.Color("#121212")), false)

    /**
     * The theme accessor under the name the components use: each value is read from the nearest
     * provider, as HtgTheme does.
     */
    companion object {
        val colors: HtgColorsInterface
            @Composable @ReadOnlyComposable get() = HtgTheme.colors

        val spacing: HtgSpacingInterface
            @Composable @ReadOnlyComposable get() = HtgTheme.spacing

        val shapes: HtgShapesInterface
            @Composable @ReadOnlyComposable get() = HtgTheme.shapes

        val elevation: HtgElevationInterface
            @Composable @ReadOnlyComposable get() = HtgTheme.elevation

        val typography: FontVariations
            @Composable @ReadOnlyComposable get() = HtgTheme.typography

        val localTypeScale: Fonts
            @Composable @ReadOnlyComposable get() = HtgTheme.localTypeScale

        val typeScale: Fonts
            @Composable @ReadOnlyComposable get() = HtgTheme.localTypeScale

        val states: StateTokens
            get() = HtgTheme.states

        /** The app's colours for a dark or light theme (defaultColors takes whether the light palette is wanted). */
        @Composable
        fun colors(darkTheme: Boolean): HtgColorsInterface = app.ui.compose.AppTheme.defaultColors(!darkTheme)

        /** Shows [content] in the app theme with [colors]. */
        @Composable
        fun Theme(colors: HtgColorsInterface, content: @Composable () -> Unit) =
            app.ui.compose.AppTheme.themeWithSlots(colors = colors, content = content)
    }
}

/** The palette holder under the name the theme root uses. */
typealias ThemePalettes = AppTheme
