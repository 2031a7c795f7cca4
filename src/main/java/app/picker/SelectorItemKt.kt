/*
 * Draws one filter row by checking which SelectorState subtype it is and passing it to the
 * matching composable, together with only the callbacks that kind of row uses.
 */
package app.picker

import androidx.compose.runtime.Composable
import callback.PriceChangeCallback

/**
 * Takes the handlers for every row kind, so a list can call it the same way for each item. Each
 * handler gets back the state it was drawn from, so the caller can find and update that item. For
 * example, onListCheckedChange gets both the parent list state and the child toggle state that
 * changed.
 */
@Composable
fun SelectorItemContent(
    selectorStateItem: SelectorState,
    onPickerItemClick: (SelectorState.PickerSelectorItemState, PickerItem) -> Unit,
    onMinPriceChanged: PriceChangeCallback,
    onMaxPriceChanged: PriceChangeCallback,
    onIntMinusClick: (SelectorState.IntSelectorState) -> Unit,
    onIntPlusClick: (SelectorState.IntSelectorState) -> Unit,
    onDropdownDismissRequest: (SelectorState.DropdownSelectorState) -> Unit,
    onDropdownPillClick: (SelectorState.DropdownSelectorState) -> Unit,
    onDropdownSelectionChanged: (SelectorState.DropdownSelectorState, DropdownOption) -> Unit,
    onBooleanToogleChange: (SelectorState.BooleanToggleState) -> Unit,
    onListExpandClick: (SelectorState.BooleanListSelectorItemState) -> Unit,
    onListCheckedChange: (SelectorState.BooleanListSelectorItemState, SelectorState.BooleanToggleState) -> Unit,
) {
    // If the item matches none of these types, nothing is drawn. A SectionTitleState uses no
    // callbacks, and the dropdown is the only case that gets three.
    when (selectorStateItem) {
        is SelectorState.PickerSelectorItemState -> PickerLazyRow(
            selectorStateItem,
            onPickerItemClick
        )

        is SelectorState.PriceRangeSelectorState -> RangeSlider(
            selectorStateItem,
            onMinPriceChanged,
            onMaxPriceChanged
        )

        is SelectorState.IntSelectorState -> QuantityStepper(
            selectorStateItem,
            onIntMinusClick,
            onIntPlusClick
        )

        is SelectorState.DropdownSelectorState -> selectDropdown(
            selectorStateItem,
            onDropdownDismissRequest,
            onDropdownPillClick,
            onDropdownSelectionChanged,
        )

        is SelectorState.BooleanToggleState -> checkboxRow(selectorStateItem, onBooleanToogleChange)
        is SelectorState.BooleanListSelectorItemState -> BooleanSelector(
            selectorStateItem,
            onListExpandClick,
            onListCheckedChange
        )

        is SelectorState.SectionTitleState -> SelectorStateContent(selectorStateItem)
    }
}
