package app.ui.components2

import modifier.SizeModifier

/**
 * Binding SizeModifier to SizeModifier2 itself lets size calls chain and keep returning this type.
 */
interface SizeModifier2 : SizeModifier<SizeModifier2> {

    // Default instance; every call is forwarded to a SpacerModifierImpl with an empty compose modifier
    companion object : SizeModifier2 by SpacerModifierImpl()
}
