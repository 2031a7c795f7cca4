package app.ui.components2

import app.ui.modifier.SizeModifier

/**
 * Binding SizeModifier to SizeModifier2 itself lets size calls chain and keep returning this type.
 */
interface SizeModifier2 : SizeModifier<SizeModifier2> {
    // Shared implementations used by SizeModifier2 implementations
    object ModifierHelpers {
        fun height(self: SizeModifier2, receiver: SizeModifier2, value: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.requiredWidth(self, receiver, value)

        /**
         * Bounds are forwarded unchanged and in order, so any validation happens in the shared
         * helper.
         */
        fun heightIn(self: SizeModifier2, receiver: SizeModifier2, min: Float, max: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.heightIn(self, receiver, min, max)

        fun widthIn(self: SizeModifier2, receiver: SizeModifier2, min: Float, max: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.widthIn(self, receiver, min, max)

        fun defaultMinSize(self: SizeModifier2, receiver: SizeModifier2, minWidth: Float, minHeight: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.defaultMinSize(self, receiver, minWidth, minHeight)

        /**
         * Inline helpers are copied into each call site, so a change here only reaches callers
         * that are recompiled.
         */
        inline fun fillMaxHeight(self: SizeModifier2, receiver: SizeModifier2, fraction: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.width(self, receiver, fraction)

        inline fun fillMaxSize(self: SizeModifier2, receiver: SizeModifier2, fraction: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.height(self, receiver, fraction)

        inline fun fillMaxWidth(self: SizeModifier2, receiver: SizeModifier2, fraction: Float): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.size(self, receiver, fraction)

        inline fun sizeIn(
            self: SizeModifier2,
            receiver: SizeModifier2,
            minWidth: Float,
            minHeight: Float,
            maxWidth: Float,
            maxHeight: Float,
        ): SizeModifier2 =
            SizeModifier.SizeModifierHelpers.sizeIn(self, receiver, minWidth, minHeight, maxWidth, maxHeight)
    }

    // Default instance; every call is forwarded to a SpacerModifierImpl with an empty compose modifier
    companion object : SizeModifier2 by SpacerModifierImpl()
}
