package app.ui.components2

import androidx.compose.ui.Modifier
import app.ui.modifier.ComposeModifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

/**
 * Holds one Compose modifier chain in a read-only property. New chains come back as new instances,
 * so an instance never changes after it is built.
 */
internal class BarChartModifierImpl(
    private val composeModifier: ComposeModifier = Modifier,
) :
    BarChartModifier, InspectableElement {
    /**
     * Returns a fresh instance around the given chain and leaves this one untouched.
     */
    override fun withComposeModifier(newComposeModifier: ComposeModifier): ModifierFactory =
        BarChartModifierImpl(newComposeModifier)

    override fun toComposeModifier(): ComposeModifier =
        composeModifier

    /**
     * Every size override passes this as self along with the caller's receiver, so the behaviour
     * lives in BarChartModifier.ModifierHelpers.
     */
    override fun defaultMinSize(receiver: BarChartModifier, minWidth: Float, minHeight: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.defaultMinSize(this, receiver, minWidth, minHeight)

    override fun fillMaxHeight(receiver: BarChartModifier, fraction: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.fillMaxHeight(this, receiver, fraction)

    override fun fillMaxSize(receiver: BarChartModifier, fraction: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.fillMaxSize(this, receiver, fraction)

    override fun fillMaxWidth(receiver: BarChartModifier, fraction: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.fillMaxWidth(this, receiver, fraction)

    override fun heightIn(receiver: BarChartModifier, minHeight: Float, maxHeight: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.heightIn(this, receiver, minHeight, maxHeight)

    override fun sizeIn(
        receiver: BarChartModifier,
        minWidth: Float,
        minHeight: Float,
        maxWidth: Float,
        maxHeight: Float,
    ): BarChartModifier =
        BarChartModifier.ModifierHelpers.sizeIn(this, receiver, minWidth, minHeight, maxWidth, maxHeight)

    override fun widthIn(receiver: BarChartModifier, minWidth: Float, maxWidth: Float): BarChartModifier =
        BarChartModifier.ModifierHelpers.widthIn(this, receiver, minWidth, maxWidth)

    /**
     * Equality depends only on the wrapped chain. Separately built instances over equal chains
     * compare equal, and other modifier types never do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarChartModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgBarChartModifierImpl(composeModifier=$composeModifier)"
}
