/*
 * Two size steps. spacing returns the theme's small16 for both, and HtgButton maps only Small to
 * ButtonSize.Small.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme

enum class SpacingSize {
    Normal,
    Small;

    val spacing: Dp
        @Composable @ReadOnlyComposable get() = HtgTheme.spacing.small16
}
