package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import com.teldevo.ui.theme.foundation.HtgColorsInterface

/** The app theme under the names the confirmation screen uses (see app.ui.compose.AppTheme). */
object HtgTheme {
    /** The app's colours for a dark or light theme. */
    @Composable
    fun palette(darkTheme: Boolean): HtgColorsInterface = AppTheme.colors(darkTheme)

    /** Shows [content] in the app theme with [colors]. */
    @Composable
    fun Apply(colors: HtgColorsInterface, content: @Composable () -> Unit) = AppTheme.Theme(colors, content)
}

/** Screen dimensions of the theme. */
class HtgDimens(val screenPadding: Dp) {
    companion object {
        /** Screens are padded by the theme's small spacing. */
        val current: HtgDimens
            @Composable @ReadOnlyComposable get() = HtgDimens(app.ui.compose.HtgTheme.spacing.small16)
    }
}
