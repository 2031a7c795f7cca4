/*
 * Wraps one Compose modifier, and each change produces a new wrapper around the updated modifier.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.ModifierMarker

// All modifier operations come from the default implementations of the implemented interfaces.
internal class ModifierDelegate(
    override val composeModifier: Modifier = Modifier,
) : HtgModifier2, ModifierMarker {

    /**
     * Returns a new instance rather than mutating, so earlier references keep their own chain.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        ModifierDelegate(newComposeModifier)

    /**
     * Equality and hashCode depend only on composeModifier, so two wrappers around equal chains
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifierDelegate) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode() = composeModifier.hashCode()

    override fun toString() = "HtgTextModifierImpl(composeModifier=$composeModifier)"
}
