/*
 * Holds the dropdown items for a top bar's action area; toString prints a name that differs from
 * the class name.
 */
package app.ui.components2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * dropdownItems defaults to persistentListOf() when not given.
 */
data class TopBarActionScope(
    val dropdownItems: ImmutableList<DropDownActionItem> = persistentListOf()
) {
    override fun toString(): String = "HtgTopBarActionScope(dropdownItems=$dropdownItems)"
}
