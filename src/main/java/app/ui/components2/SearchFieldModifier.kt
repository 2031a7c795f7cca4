/*
 * Gives a search field a typed modifier builder that combines size, padding, Lottie animation and
 * position traits. Calls begin on the companion, which delegates to a wrapper around the empty
 * Modifier.
 */
package app.ui.components2

import app.ui.modifier.InspectableElement
import modifier.LottieAnimationsKt
import modifier.ModifierFactory
import modifier.PaddingModifier
import modifier.PositionedModifier
import modifier.SizeModifier
import androidx.compose.ui.Modifier

interface SearchFieldModifier : SizeModifier<SearchFieldModifier>, PaddingModifier<SearchFieldModifier>,
    LottieAnimationsKt<SearchFieldModifier>, PositionedModifier<SearchFieldModifier> {

    // Entry point: forwards every modifier call to an instance wrapping the empty Modifier.
    companion object : SearchFieldModifier by SearchFieldModifierImpl()
}

/**
 * The wrapped Modifier is the only state and is fixed at construction.
 */
private class SearchFieldModifierImpl(
    override val composeModifier: Modifier = Modifier
) : SearchFieldModifier, InspectableElement {

    /**
     * Builds a new wrapper rather than changing this one.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        SearchFieldModifierImpl(newComposeModifier)

    /**
     * Equality and hashCode depend only on composeModifier, so they stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFieldModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    override fun hashCode(): Int {
        return composeModifier.hashCode()
    }

    override fun toString(): String {
        return "HtgSearchFieldModifierImpl(composeModifier=$composeModifier)"
    }
}
