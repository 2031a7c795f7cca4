/*
 * Wraps a Compose modifier as a pill button modifier. withComposeModifier returns a new instance
 * instead of changing this one, so each step in a chain gives a fresh value.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import modifiers.ModifierFactory

data class PillButtonModifierImpl(override val composeModifier: Modifier = Modifier) : PillButtonModifier,
    InspectableElement {

    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory {
        return PillButtonModifierImpl(
            composeModifier = newComposeModifier,
        )
    }

    override fun toString(): String {
        return "HtgPillButtonModifierImpl(composeModifier=$composeModifier)"
    }

}
