package app.ui.components2

import modifier.SizeModifier

/**
 * The companion lets callers write SizeModifier3 itself as the starting modifier.
 */
sealed interface SizeModifier3 : SizeModifier<SizeModifier3> {
    // All size modifiers are delegated to a shared implementation.
    companion object : SizeModifier3 by PillButtonModifierImpl()
}
