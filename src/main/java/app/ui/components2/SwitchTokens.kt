/*
 * Maps the theme palette onto material3 switch colours. The thumb is the lightest gray in every
 * state. The track is primary base when on and gray base when off, and light gray in both disabled
 * states. Every border is transparent.
 */
package app.ui.components2

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

internal object SwitchTokens {
    val switchColors: SwitchColors
        /**
         * The getter is composable and builds a new SwitchColors on each read, taken from the
         * theme current at that point.
         */
        @Composable get() {
            val colors = HtgTheme.colors
            // The checked icon matches the checked track, so thumb content shows in primary base.
            // Unchecked icons are transparent, which hides the thumb content when off.
            return SwitchDefaults.colors(
                checkedThumbColor = colors.gray.lightest,
                checkedTrackColor = colors.primary.base,
                checkedBorderColor = Color.Transparent,
                checkedIconColor = colors.primary.base,
                uncheckedThumbColor = colors.gray.lightest,
                uncheckedTrackColor = colors.gray.base,
                uncheckedBorderColor = Color.Transparent,
                uncheckedIconColor = Color.Transparent,
                disabledCheckedThumbColor = colors.gray.lightest,
                disabledCheckedTrackColor = colors.gray.light,
                disabledCheckedBorderColor = Color.Transparent,
                disabledCheckedIconColor = colors.gray.dark,
                disabledUncheckedThumbColor = colors.gray.lightest,
                disabledUncheckedTrackColor = colors.gray.light,
                disabledUncheckedBorderColor = Color.Transparent,
                disabledUncheckedIconColor = Color.Transparent,
            )
        }
}
