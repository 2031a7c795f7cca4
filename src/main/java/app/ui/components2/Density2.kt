package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme

/**
 * Spacing density choice; each constant maps to one spacing token of the theme.
 */
enum class Density2 {
    Tight,
    Wide;

    /**
     * Tight returns XxxSmall4 and Wide returns Small16.
     */
    @Composable
    @ReadOnlyComposable
    fun spacing(): Dp = when (this) {
        Tight -> HtgTheme.spacing.xxxSmall4
        Wide -> HtgTheme.spacing.small16
    }

    /** Same as [spacing]. */
    @Composable
    @ReadOnlyComposable
    fun getDensityValue(): Dp = spacing()
}

/** The spacing density under the name the step indicator takes it. */
typealias DensityCommands = Density2
