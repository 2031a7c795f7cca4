/*
 * Lists the messages the filters screen sends to its view model; each names its target control by
 * id and carries the values that change needs.
 */
package com.teldevo.feature.filters

import mvi.MviAction

sealed class FiltersAction : MviAction() {
    data class OnPickerItemClick(val parentId: String, val itemId: String) : FiltersAction()
    /**
     * Min and max price changes each carry both bounds of the range, not just the edited one.
     */
    data class OnMinPriceChanged(val id: String, val min: Int, val max: Int): FiltersAction()
    data class OnMaxPriceChanged(val id: String, val min: Int, val max: Int): FiltersAction()
    data class OnIntMinusClick(val id: String, val currentValue: Int) : FiltersAction()
    data class OnIntPlusClick(val id: String, val currentValue: Int) : FiltersAction()
    data class OnDropdownSelectionChanged(val selectorId: String, val optionId: String) : FiltersAction()
    data class OnBooleanCheckChange(val id: String, val isChecked: Boolean) : FiltersAction()
    data class OnListCheckedChange(val listId: String, val selectionid: String, val isSelectionChecked: Boolean) : FiltersAction()
}
