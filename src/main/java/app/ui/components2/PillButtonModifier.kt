package app.ui.components2

import modifier.SizeModifier

/**
 * The companion lets callers write PillButtonModifier itself as the starting modifier.
 */
sealed interface PillButtonModifier : SizeModifier<PillButtonModifier> {
    // All size modifiers are delegated to a shared implementation.
    companion object : PillButtonModifier by PillButtonModifierImpl()
}
