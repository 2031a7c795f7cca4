package app.ui.components2

import Mf.a_2
import Mf.b_2

/**
 * dropdownItems defaults to a_2.a() when not given.
 */
data class TopBarActionScope(
    val dropdownItems: b_2<DropDownActionItem> = a_2.a()
) {
    override fun toString(): String = "HtgTopBarActionScope(dropdownItems=$dropdownItems)"
}
