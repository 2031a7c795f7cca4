/*
 * Holds a Compose Modifier as a Modifier2 element. create returns a new wrapper instead of
 * changing this one.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import app.ui.modifier.ComposeModifier
import app.ui.modifier.InspectableElement

internal class BoxModifierImpl(override val composeModifier: Modifier = Modifier) :
    Modifier2,
    InspectableElement {
    override fun create(newComposeModifier: Modifier): ComposeModifier =
        BoxModifierImpl(newComposeModifier)

    override fun toString(): String =
        "HtgBoxModifierImpl(composeModifier=${composeModifier})"

    override fun hashCode(): Int =
        composeModifier.hashCode()

    /**
     * Wrappers are equal only when their wrapped modifiers are equal, which keeps this in step
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
                other is BoxModifierImpl &&
                composeModifier == other.composeModifier
}
