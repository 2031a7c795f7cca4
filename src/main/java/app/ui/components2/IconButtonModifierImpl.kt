/*
 * Holds a Compose Modifier without changing it, and builds a new wrapper whenever a modifier is
 * added.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

internal data class IconButtonModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : IconButtonModifier, InspectableElement {

    override fun withModifier(newComposeModifier: Modifier): ModifierFactory {
        // Returns a new instance instead of mutating, so shared instances such as the Default
        // companion stay unchanged.
        return IconButtonModifierImpl(newComposeModifier)
    }

    override fun getModifier(): Modifier {
        return composeModifier
    }
}
