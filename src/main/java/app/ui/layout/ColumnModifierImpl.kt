package app.ui.layout

import androidx.compose.ui.Modifier

import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

/**
 * Column modifier backed by a Compose [Modifier]. The modifier operations
 * (padding, size, clickable, scroll, graphics layer, ...) come from the
 * default implementations in [ColumnModifier] and [InspectableElement].
 */
internal data class ColumnModifierImpl(
    override val composeModifier: Modifier = Modifier,
) : ColumnModifier, InspectableElement {

    /**
     * Returns a fresh copy and never mutates this receiver, so an earlier modifier chain stays
     * valid after being extended.
     */
    override fun withComposeModifier(newComposeModifier: Modifier): ModifierFactory =
        copy(composeModifier = newComposeModifier)

    /**
     * Yields the bare Modifier when none was supplied.
     */
    override fun unwrap(): Modifier =
        composeModifier

    override fun toString(): String =
        "HtgColumnModifierImpl(composeModifier=$composeModifier)"
}
