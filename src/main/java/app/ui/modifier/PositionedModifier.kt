/*
 * Registers a callback that Compose invokes with the content's LayoutCoordinates when its global
 * position may change.
 */
package app.ui.modifier

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

interface PositionedModifier: ComposeModifier {

    fun PositionedModifier.onGloballyPositioned(
        onGloballyPositioned: (LayoutCoordinates) -> Unit
    ): PositionedModifier = updateComposeModifier {
        this.onGloballyPositioned(onGloballyPositioned)
    }
}
