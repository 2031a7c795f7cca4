/*
 * Wraps a Compose Modifier as a SizeConstraintsModifier. Each withComposeModifier call builds a
 * new wrapper instead of changing this one, and toComposeModifier returns the wrapped value
 * unchanged.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import modifier.ModifierFactory

internal class SpannedTextModifier(override val composeModifier: Modifier = Modifier) :
    SizeConstraintsModifier,
    InspectableElement {

    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        SpannedTextModifier(newComposeModifier)

    override fun toComposeModifier() = composeModifier

    /**
     * Two wrappers are equal when their wrapped modifiers are equal; hashCode uses the same value
     * so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpannedTextModifier) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }

    override fun toString(): String {
        return "HtgSpannedTextModifierImpl(composeModifier=$composeModifier)"
    }
}
