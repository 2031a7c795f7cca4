package app.ui.components2

import modifier.SizeModifier

/**
 * Binding SizeModifier to SpacerModifier itself lets size calls chain and keep returning this type.
 */
interface SpacerModifier : SizeModifier<SpacerModifier> {

    // Default instance; every call is forwarded to a SpacerModifierImpl with an empty compose modifier
    companion object : SpacerModifier by SpacerModifierImpl()
}
