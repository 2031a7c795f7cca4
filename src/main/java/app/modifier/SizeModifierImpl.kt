/*
 * Wraps a Compose Modifier as a SizeModifier that is never mutated: each change returns a new
 * wrapper, and equality and hashing use only the wrapped modifier.
 */
package app.modifier

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

/**
 * Default implementation of [SizeModifier], backed by [composeModifier].
 */
internal class SizeModifierImpl (
    override val composeModifier: Modifier = Modifier
) : SizeModifier, InspectableElement {
    /**
     * Building a fresh wrapper leaves this one unchanged, so the shared instance behind
     * SizeModifier.Default is not altered.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory {
        return SizeModifierImpl(newComposeModifier)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeModifierImpl) return false
        if (composeModifier != other.composeModifier) return false
        return true
    }

    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }

    override fun toString(): String {
        return "HtgQuickInputButtonModifierImpl(composeModifier=$composeModifier)"
    }
}
