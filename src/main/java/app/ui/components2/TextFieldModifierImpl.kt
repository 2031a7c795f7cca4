/*
 * Backs the default TextFieldModifier companion: each withComposeModifier call returns a new
 * instance around the given modifier and leaves the original untouched, so chained calls build
 * modifiers without shared mutable state.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

internal class TextFieldModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : TextFieldModifier, InspectableElement {
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        TextFieldModifierImpl(newComposeModifier)

    /**
     * Equal exactly when the wrapped compose modifiers are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgTextFieldModifierImpl(composeModifier=$composeModifier)"

}
