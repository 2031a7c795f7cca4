/*
 * Picks label and icon colors by enabled state, using theme disabled grays, and wraps each in
 * rememberUpdatedState so the returned State follows the latest choice.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.ui.compose.HtgTheme
import iconmodifier.ContentColor

/**
 * Represents graphical colors for a component.
 */
internal object ComponentColors
{
    @Composable
    fun rememberColor(enabled: Boolean, type: LabelStyle): State<Color> {
        // Only a disabled Floating label turns gray; every other case yields Color.Unspecified.
        val color = if (!enabled && type == LabelStyle.Floating) HtgTheme.colors.gray.disabledLabel() else Color.Unspecified
        return rememberUpdatedState(newValue = color)
    }

	@Composable
	fun rememberIconColor(enabled: Boolean, iconColor: ContentColor): State<ContentColor> {
        // When disabled, the theme gray replaces the given icon color.
        val color = if (enabled) iconColor else ContentColor.CustomColor(HtgTheme.colors.gray.disabledIcon())
        return rememberUpdatedState(newValue = color)
    }
}
