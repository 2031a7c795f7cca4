package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

/**
 * Semantic color roles. Neutral uses the gray palette, and the others use the main color of their
 * palette.
 */
enum class Tone {
    Neutral,
    Informational,
    Critical,
    Warning,
    Success;

    /**
     * Returns the fill color for this tone.
     */
    val toneColor: Color
        @Composable @ReadOnlyComposable get() = when (this) {
            Neutral -> HtgTheme.colors.gray.neutral
            Informational -> HtgTheme.colors.primary.main
            Critical -> HtgTheme.colors.error.main
            Warning -> HtgTheme.colors.warning.main
            Success -> HtgTheme.colors.success.main
        }

    /**
     * Returns the foreground color paired with toneColor for the same tone: onNeutral for
     * Neutral and onMain for the rest.
     */
    val onToneColor: Color
        @Composable @ReadOnlyComposable get() = when (this) {
            Neutral -> HtgTheme.colors.gray.onNeutral
            Informational -> HtgTheme.colors.primary.onMain
            Critical -> HtgTheme.colors.error.onMain
            Warning -> HtgTheme.colors.warning.onMain
            Success -> HtgTheme.colors.success.onMain
        }
}
