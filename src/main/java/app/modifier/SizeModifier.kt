package app.modifier

import app.ui.modifier.PaddingModifier

/** Size and padding modifier; [Default] delegates to a [SizeModifierImpl] on the plain Compose modifier. */
interface SizeModifier : app.ui.modifier.SizeModifier<SizeModifier>, PaddingModifier<SizeModifier> {
    /**
     * Chains start from the empty Compose Modifier through this shared default.
     */
    companion object Default : SizeModifier by SizeModifierImpl()
}
