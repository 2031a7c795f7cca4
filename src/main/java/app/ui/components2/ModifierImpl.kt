/*
 * Wraps a single Compose Modifier. withComposeModifier returns a new instance instead of changing
 * this one, and equality and hashing depend only on that wrapped modifier.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

// The modifier operations come from the interfaces' default implementations.
internal class ModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : ButtonModifier, InspectableElement {
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        ModifierImpl(composeModifier = newComposeModifier)

    /**
     * Two instances are equal whenever their wrapped modifiers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgButtonModifierImpl(composeModifier=$composeModifier)"
}
