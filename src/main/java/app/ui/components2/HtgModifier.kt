package app.ui.components2

import modifier.PaddingModifier
import modifier.SizeModifier

/**
 * Modifier combining size and padding modifiers.
 */
interface HtgModifier : SizeModifier<HtgModifier>, PaddingModifier<HtgModifier> {

    /**
     * The companion delegates to one ModifierImpl, so HtgModifier itself starts a chain.
     */
    companion object : HtgModifier by ModifierImpl()
}
