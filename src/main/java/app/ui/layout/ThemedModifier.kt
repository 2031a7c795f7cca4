package app.ui.layout

import app.ui.modifier.ComposeModifierChain

/**
 * Because the companion implements this interface, the bare name can start a modifier chain.
 */
interface ThemedModifier : ComposeModifierChain<ThemedModifier> {
    // Shared default instance; every modifier call is forwarded to a RowModifier.
    companion object Default : ThemedModifier by RowModifier()
}
