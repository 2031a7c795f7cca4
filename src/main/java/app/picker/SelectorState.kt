/*
 * Models the immutable state of every picker control as one sealed hierarchy, so a when over
 * SelectorState can cover all seven cases without an else branch. Several states carry an id, and
 * list-like states hold their entries in BarValues.
 */
package app.picker

import app.collections.BarValues
import app.icons.ButtonIcon

sealed class SelectorState {
    /**
     * Here isExpanded is nullable on purpose: null means the group offers no expand button in
     * BooleanSelector.
     */
    data class BooleanListSelectorItemState(
        val id: String,
        val items: BarValues<BooleanToggleState>,
        val isExpanded: Boolean?,
    ) : SelectorState()

    data class DropdownSelectorState(
        val id: String,
        val title: String,
        val activeOption: DropdownOption,
        val isSelectorOpen: Boolean,
        val options: List<DropdownOption>,
    ) : SelectorState()

    /**
     * The available bounds and the active bounds are stored independently. Nothing here checks
     * that the active range lies within the available one.
     */
    data class PriceRangeSelectorState(
        val id: String,
        val availableMin: Int,
        val availableMax: Int,
        val activeMin: Int,
        val activeMax: Int,
        val startLabel: String,
        val endLabel: String,
        val bars: BarValues<BarValue>,
    ) : SelectorState()

    /**
     * The out projection lets this hold BarValues of any PickerItem subtype.
     */
    data class PickerSelectorItemState(
        val id: String,
        val items: BarValues<out PickerItem>,
        val activeIndex: Int,
    ) : SelectorState()

    data class SectionTitleState(
        val title: String,
    ) : SelectorState()

    /**
     * This is both a SelectorState case and the item type of BooleanListSelectorItemState. It is
     * the value passed back through onCheckedChange.
     */
    data class BooleanToggleState(
        val id: String,
        val icon: ButtonIcon?,
        val title: String,
        val isChecked: Boolean,
        val isSwitch: Boolean
    ) : SelectorState()

    /**
     * The plusEnabled and minusEnabled flags are stored alongside value rather than derived from
     * it.
     */
    data class IntSelectorState(
        val id: String,
        val icon: ButtonIcon?,
        val title: String,
        val value: Int,
        val plusEnabled: Boolean,
        val minusEnabled: Boolean
    ) : SelectorState()

}
