package app.ui.components2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import app.ui.modifier.FocusModifier
import app.ui.modifier.PaddingModifier
import app.ui.modifier.PositionedModifier
import app.ui.modifier.SizeModifier

/**
 * Every capability is typed on TextFieldModifier, so chained calls keep returning this type
 * without casts.
 */
interface TextFieldModifier : SizeModifier<TextFieldModifier>, PaddingModifier<TextFieldModifier>, FocusModifier<TextFieldModifier>, PositionedModifier<TextFieldModifier> {

    // Shared implementations used by TextFieldModifier implementations
    object ModifierHelpers {
        /**
         * These helpers are inline, so forwarding adds no extra call frame. Because the bodies are
         * copied into callers, changing one means recompiling those callers.
         */
        inline fun testTag(self: TextFieldModifier, receiver: TextFieldModifier, tag: String): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.testTag(self, receiver, tag)

        inline fun padding(self: TextFieldModifier, receiver: TextFieldModifier, value: Float): TextFieldModifier =
            PaddingModifier.PaddingModifierExtensions.padding(self, receiver, value)

        inline fun padding(self: TextFieldModifier, receiver: TextFieldModifier, horizontal: Float, vertical: Float): TextFieldModifier =
            PaddingModifier.PaddingModifierExtensions.padding(self, receiver, horizontal, vertical)

        inline fun padding(
            self: TextFieldModifier,
            receiver: TextFieldModifier,
            start: Float,
            top: Float,
            end: Float,
            bottom: Float,
        ): TextFieldModifier =
            PaddingModifier.PaddingModifierExtensions.padding(self, receiver, start, top, end, bottom)

        /**
         * The callback is noinline because it is handed on to another function as a value. An
         * inline function cannot forward an inlined lambda.
         */
        inline fun onFocusChanged(
            self: TextFieldModifier,
            receiver: TextFieldModifier,
            noinline onFocusChanged: (FocusState) -> Unit,
        ): TextFieldModifier = FocusModifier.ModifierHelpers.onFocusChanged(self, receiver, onFocusChanged)

        inline fun focusRequester(
            self: TextFieldModifier,
            receiver: TextFieldModifier,
            focusRequester: FocusRequester,
        ): TextFieldModifier = FocusModifier.ModifierHelpers.focusRequester(self, receiver, focusRequester)

        inline fun defaultMinSize(self: TextFieldModifier, receiver: TextFieldModifier, minWidth: Float, minHeight: Float): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.defaultMinSize(self, receiver, minWidth, minHeight)

        inline fun fillMaxHeight(self: TextFieldModifier, receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.width(self, receiver, fraction)

        inline fun fillMaxSize(self: TextFieldModifier, receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.height(self, receiver, fraction)

        inline fun fillMaxWidth(self: TextFieldModifier, receiver: TextFieldModifier, fraction: Float): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.size(self, receiver, fraction)

        /**
         * Here min and max are the height bounds and are passed on in the same order. No clamping
         * or validation is added at this level.
         */
        inline fun heightIn(self: TextFieldModifier, receiver: TextFieldModifier, min: Float, max: Float): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.heightIn(self, receiver, min, max)

        inline fun sizeIn(
            self: TextFieldModifier,
            receiver: TextFieldModifier,
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float,
        ): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.sizeIn(self, receiver, minWidth, minHeight, maxWidth, maxHeight)

        /**
         * Here min and max are the width bounds and are passed on in the same order, with no
         * checks added here.
         */
        inline fun widthIn(
            self: TextFieldModifier,
            receiver: TextFieldModifier,
            min: Float,
            max: Float,
        ): TextFieldModifier =
            SizeModifier.SizeModifierHelpers.widthIn(self, receiver, min, max)
    }

    // Default instance; every call is forwarded to a TextFieldModifierImpl with an empty compose modifier
    companion object : TextFieldModifier by TextFieldModifierImpl()
}
