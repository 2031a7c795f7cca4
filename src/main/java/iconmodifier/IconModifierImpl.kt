/*
 * Wraps a Compose Modifier as the backing element of IconModifier. withComposeModifier never
 * changes the current instance: it returns a new one around the given modifier. Equality and
 * hashing depend only on that wrapped modifier.
 */
package iconmodifier

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import modifier.ModifierElement

internal class IconModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : IconModifier,
    InspectableElement {

    override fun withComposeModifier(newComposeModifier: Modifier): ModifierElement = IconModifierImpl(newComposeModifier)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgIconModifierImpl(composeModifier=$composeModifier)"
}
