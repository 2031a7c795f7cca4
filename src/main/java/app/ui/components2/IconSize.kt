/*
 * Four icon size steps, each mapped to a fixed dp size that matches the number in its name.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize {
    XLarge24,
    Large20,
    Medium16,
    Small12;

    /**
     * Only readable during composition, because the getter is composable.
     */
    val size: Dp
        @Composable @ReadOnlyComposable get() = when (this) {
            XLarge24 -> 24.dp
            Large20 -> 20.dp
            Medium16 -> 16.dp
            Small12 -> 12.dp
        }
}
