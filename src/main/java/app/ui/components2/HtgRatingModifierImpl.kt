/*
 * Immutable modifier holder that wraps a Compose Modifier and inherits its modifier operations
 * from ModifierExtensions and InspectableElement.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import modifiers.ModifierFactory

// Modifier operations come from the interfaces' default implementations.
internal data class HtgRatingModifierImpl(
    override val composeModifier: Modifier = Modifier
) : ModifierExtensions, InspectableElement {

    /**
     * Returns a new instance through copy, so the current holder stays unchanged.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        copy(composeModifier = newComposeModifier)

}
