/*
 * Wraps a Compose Modifier as a ThemeModifier. withComposeModifier returns a new instance instead
 * of changing this one, and equality and hashing depend only on the wrapped modifier.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.BaseModifier
import app.ui.modifier.InspectableElement

internal class ImageModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : ThemeModifier,
    InspectableElement {
    override fun withComposeModifier(newComposeModifier: Modifier): BaseModifier =
        ImageModifierImpl(
            newComposeModifier,
        )

    /**
     * Two instances are equal when their wrapped modifiers are equal, which keeps equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModifierImpl) return false
        if (composeModifier != other.composeModifier) return false
        return true
    }

    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgImageModifierImpl(composeModifier=$composeModifier)"
}
