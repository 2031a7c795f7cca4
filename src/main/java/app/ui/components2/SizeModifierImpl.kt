/*
 * Wraps a compose modifier, empty by default, as a SizeModifier4; withComposeModifier returns a
 * new instance holding the given modifier and leaves this one unchanged.
 */
package app.ui.components2

import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory
import androidx.compose.ui.Modifier

/**
 * The implementing class for [SizeModifier4].
 */
internal data class SizeModifierImpl(
    override val composeModifier: Modifier = Modifier
):
    SizeModifier4,
    InspectableElement
{

    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory {
        return SizeModifierImpl(composeModifier = newComposeModifier)
    }

    // The printed text shows only the wrapped compose modifier.
    override fun toString(): String {
        return "HtgDividerModifierImpl(composeModifier=$composeModifier)"
    }
}
