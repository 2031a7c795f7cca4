/*
 * Maps semantic colour roles to base colours of the current HtgTheme.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

enum class ColorRole {
    Primary,
    GreyLight,
    Success,
    Warning,
    Error;

    /**
     * The base colour of the role's palette; GreyLight is the light gray.
     */
    val color: Color
        /**
         * The getter reads HtgTheme, so it works only in composable code and gives the theme in
         * effect there.
         */
        @Composable @ReadOnlyComposable get() = when (this) {
            Primary -> HtgTheme.colors.primary.base
            GreyLight -> HtgTheme.colors.gray.light
            Success -> HtgTheme.colors.success.base
            Warning -> HtgTheme.colors.warning.base
            Error -> HtgTheme.colors.error.base
        }
}
