/*
 * Holds a Compose Modifier for bar charts as a value object; withComposeModifier builds a fresh
 * instance around the given modifier instead of changing this one.
 */
package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

internal class BarChartModifierImpl(
    override val composeModifier: Modifier = Modifier,
) :
    BarChartModifier, InspectableElement {
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        BarChartModifierImpl(newComposeModifier)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarChartModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    /**
     * Hashes the one field equals compares, so equal instances share a hash code.
     */
    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgBarChartModifierImpl(composeModifier=$composeModifier)"
}
