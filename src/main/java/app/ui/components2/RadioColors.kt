/*
 * Supplies radio button colors from the theme. Disabled buttons are gray main, selected enabled
 * buttons are primary main, and unselected enabled buttons are gray darker.
 */
package app.ui.components2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme

internal class RadioColors : RadioButtonColors {

    private companion object

    /**
     * Enabled is checked first, so a disabled button gets gray main even when selected.
     */
    @Composable
    private fun colorFor(selected: Boolean, enabled: Boolean) =
        if (!enabled) {
            HtgTheme.colors.gray.main
        } else if (selected) {
            HtgTheme.colors.primary.main
        } else {
            HtgTheme.colors.gray.darker
        }

    @Composable
    fun disabledColor() = HtgTheme.colors.gray.light

    @Composable
    override fun radioColor(enabled: Boolean, selected: Boolean): State<Color> {
        val targetValue = colorFor(selected, enabled)
        // Enabled buttons animate to the new color over 100 ms; disabled ones switch at once with
        // no animation.
        return if (enabled) {
            animateColorAsState(targetValue, tween(durationMillis = 100))
        } else {
            rememberUpdatedState(targetValue)
        }
    }
}
