/*
 * Picks between two icons and two colors from one observable selected flag, so composables reading
 * resolveIcon or resolveColor recompose when setSelected changes it.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import iconmodifier.ContentColor
import icons.ButtonIcon

class SelectableIconState(
    private val icon: ButtonIcon,
    private val selectedIcon: ButtonIcon,
    private val color: ContentColor,
    private val selectedColor: ContentColor,
    selected: Boolean,
) {

    @Composable
    fun resolveColor(): ContentColor =
        if (isSelected()) selectedColor else color

    @Composable
    fun resolveIcon(): ButtonIcon =
        if (isSelected()) selectedIcon else icon

    /**
     * Backed by Compose state; the constructor argument only seeds it.
     */
    private val selected = mutableStateOf(selected)

    fun isSelected() = selected.value

    fun setSelected(selected: Boolean) {
        this.selected.value = selected
    }
}
