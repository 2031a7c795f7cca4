package app.ui.components2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import app.ui.modifier.FocusModifier
import modifier.PaddingModifier
import modifier.PositionedModifier
import modifier.SizeModifier

/**
 * Every capability is typed on TextFieldModifier, so chained calls keep returning this type
 * without casts.
 */
interface TextFieldModifier : SizeModifier<TextFieldModifier>, PaddingModifier<TextFieldModifier>, FocusModifier<TextFieldModifier>, PositionedModifier<TextFieldModifier> {


    // Default instance; every call is forwarded to a TextFieldModifierImpl with an empty compose modifier
    companion object : TextFieldModifier by TextFieldModifierImpl()
}
