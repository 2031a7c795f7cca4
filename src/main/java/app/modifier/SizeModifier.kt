package app.modifier

import modifier.PaddingModifier

/** Size and padding modifier; [Default] delegates to a [SizeModifierImpl] on the plain Compose modifier. */
interface SizeModifier : modifier.SizeModifier<SizeModifier>, PaddingModifier<SizeModifier> {
    /**
     * Chains start from the empty Compose Modifier through this shared default.
     */
    companion object Default : SizeModifier by SizeModifierImpl()
}
