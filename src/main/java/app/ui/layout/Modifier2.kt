package app.ui.layout

import app.ui.modifier.ComposeModifierChain

/**
 * Used as a value, Modifier2 itself refers to the Default companion.
 */
interface Modifier2 : ComposeModifierChain<Modifier2> {
    /** Shared instance that forwards every modifier operation to a [BoxModifierImpl]. */
    companion object Default : Modifier2 by BoxModifierImpl() {
        /** The empty chain. */
        val EMPTY: Modifier2 get() = Default
    }
}
