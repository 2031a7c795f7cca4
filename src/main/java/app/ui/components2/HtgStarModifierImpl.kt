/*
 * Holds a Compose Modifier in an immutable data class that can produce copies wrapping other
 * modifiers.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

internal data class HtgStarModifierImpl(
    override val composeModifier: Modifier = Modifier
) : SizeConstraintsModifier2,
    InspectableElement
{
    // Returns a new instance around newComposeModifier and leaves this one's modifier unchanged.
    override fun create(newComposeModifier: Modifier): ModifierFactory {
        return HtgStarModifierImpl(newComposeModifier)
    }
}
