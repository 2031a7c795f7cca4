package app.ui.components2

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import app.ui.modifier.ComposeModifier
import app.ui.modifier.InspectableElement
import app.ui.modifier.ModifierFactory

/**
 * The default Modifier is the empty Compose modifier, so a bare instance adds nothing to layout.
 * The TextFieldModifier companion relies on this default.
 */
internal class TextFieldModifierImpl(
    private val composeModifier: ComposeModifier = Modifier,
) : TextFieldModifier, InspectableElement {
    /**
     * Builds a new instance around the given chain and leaves this one unchanged.
     */
    override fun withComposeModifier(newComposeModifier: ComposeModifier): ModifierFactory =
        TextFieldModifierImpl(newComposeModifier)

    override fun toComposeModifier(): ComposeModifier =
        composeModifier

    /**
     * Every override passes this as self along with the caller's receiver unchanged. Behaviour
     * should therefore be changed in TextFieldModifier.ModifierHelpers rather than in these
     * overrides.
     */
    override fun testTag(receiver: TextFieldModifier, tag: String): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.testTag(this, receiver, tag)

    override fun padding(receiver: TextFieldModifier, value: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.padding(this, receiver, value)

    override fun padding(receiver: TextFieldModifier, horizontal: Float, vertical: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.padding(this, receiver, horizontal, vertical)

    override fun padding(
        receiver: TextFieldModifier,
        start: Float,
        top: Float,
        end: Float,
        bottom: Float,
    ): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.padding(this, receiver, start, top, end, bottom)

    override fun onFocusChanged(receiver: TextFieldModifier, onFocusChanged: (FocusState) -> Unit): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.onFocusChanged(this, receiver, onFocusChanged)

    override fun focusRequester(receiver: TextFieldModifier, focusRequester: FocusRequester): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.focusRequester(this, receiver, focusRequester)

    override fun defaultMinSize(receiver: TextFieldModifier, minWidth: Float, minHeight: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.defaultMinSize(this, receiver, minWidth, minHeight)

    override fun fillMaxHeight(receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.fillMaxHeight(this, receiver, fraction)

    override fun fillMaxSize(receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.fillMaxSize(this, receiver, fraction)

    override fun fillMaxWidth(receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.fillMaxWidth(this, receiver, fraction)

    override fun heightIn(receiver: TextFieldModifier, min: Float, max: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.heightIn(this, receiver, min, max)

    override fun sizeIn(
        receiver: TextFieldModifier,
        minWidth: Float,
        minHeight: Float,
        maxWidth: Float,
        maxHeight: Float,
    ): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.sizeIn(this, receiver, minWidth, minHeight, maxWidth, maxHeight)

    override fun widthIn(receiver: TextFieldModifier, min: Float, max: Float): TextFieldModifier =
        TextFieldModifier.ModifierHelpers.widthIn(this, receiver, min, max)

    /**
     * Equality compares only the wrapped chain and requires exactly TextFieldModifierImpl. A bar
     * chart modifier holding an equal chain is still unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldModifierImpl) return false

        if (composeModifier != other.composeModifier) return false

        return true
    }

    /**
     * The hash uses the same single field as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int = composeModifier.hashCode()

    override fun toString(): String = "HtgTextFieldModifierImpl(composeModifier=$composeModifier)"

}
