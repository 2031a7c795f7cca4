/*
 * Holds one Compose Modifier behind the shared modifier-chain interface. wrap builds a new
 * instance around a replacement modifier and leaves this one unchanged, and getModifier returns
 * the held modifier.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.ComposeModifierChain
import modifier.ModifierFactory

// All modifier operations come from the default implementations in ComposeModifierChain; this class only holds the Compose modifier.
internal class BannerModifierImpl<T>(
    override val composeModifier: Modifier = Modifier,
) : ComposeModifierChain<T>, Bd.a0 {

    /**
     * Returns a new instance with the same type parameter T; the receiver is never mutated.
     */
    override fun wrap(newComposeModifier: Modifier): ModifierFactory {
        return BannerModifierImpl<T>(newComposeModifier)
    }

    override fun getModifier(): Modifier {
        return composeModifier
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument plays no part: instances with different T but equal modifiers are
        // equal.
        if (other !is BannerModifierImpl<*>) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }

    override fun toString(): String {
        return "HtgBannerModifierImpl(composeModifier=$composeModifier)"
    }
}
