/*
 * Hosts the filters screen in Compose. Content collects the view model's state flow, maps each
 * state to UI state through filtersScreenStateFormatter, and hands it to FilterContent with one
 * callback per control. Each private handler turns its callback's arguments into one message for
 * viewModel.onAction. That message is a FiltersAction, a FiltersViewModel.FilterEvent or, for back
 * navigation, a CommonAction. filtersScreenStateFormatter has to be assigned before Content first
 * composes.
 */
package com.teldevo.feature.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.teldevo.feature.shared.base.compose.MviComposeFragment
import app.filter.FilterItem
import app.filter.FilterContent
import freetext.FreeTextVisibility
import viewmodel.CommonAction
import app.picker.DropdownOption
import app.picker.PickerItem
import app.picker.SelectorState
import viewmodel.MviViewModel

internal class FiltersFragment : MviComposeFragment<MviViewModel>() {
    /**
     * Declared as FiltersViewModel rather than the base MviViewModel; the instance comes from the
     * viewModel() delegate.
     */
    override val viewModel: FiltersViewModel by viewModel()

    /**
     * lateinit, so reading it in Content before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var filtersScreenStateFormatter: FilterStateMapper

    @Composable
    override fun Content() {
        // collectAsState turns the flow into Compose state, so each emitted state recomposes
        // Content.
        val state by viewModel.stateFlow.collectAsState()

        // toUiState runs on every recomposition. Several callbacks are bound to handlers with
        // different names, and each handler's body shows which message it sends.
        FilterContent(
            state = filtersScreenStateFormatter.toUiState(state),
            onBackClick = ::onNavigateBack,
            onApplyClick = ::onApplyClick,
            onClearClick = ::onResetClick,
            onPickerItemSelected = ::onChildSelected,
            onMinPriceChanged = ::onMinPriceChanged,
            onMaxPriceChanged = ::onMaxPriceChanged,
            onIntSelectorMinusClick = ::onIntMinusClick,
            onIntSelectorPlusClick = ::onIntPlusClick,
            onSelectorClick = ::onSelectorClick,
            onDropdownPillClick = ::onDropdownClick,
            onDropdownOptionSelected = ::onOptionSelected,
            onBooleanCheckedChange = ::onBooleanChecked,
            onListExpandClick = ::onListItemRemoved,
            onListSelectionCheckedChange = ::onListSelectionChanged,
            onFreeTextFilterInputChanged = ::onSearchQueryChanged,
            onFreeTextVisibilityChange = ::onPickerItemSelected,
            onFreeTextFilterClicked = ::onSliderChanged,
            onFreeTextFilterSearchClick = ::onClearAllClick,
            onFreeTextFocusedChange = ::onFocusChanged,
        )
    }

    private fun onNavigateBack() {
        viewModel.onAction(CommonAction.Navigation.NavigateBack)
    }

    /**
     * A pill click sends only the dropdown's id; choosing an option goes through onOptionSelected.
     */
    private fun onDropdownClick(dropdown: SelectorState.DropdownSelectorState) {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnDropdownPillClick(dropdown.id))
    }

    private fun onOptionSelected(dropdown: SelectorState.DropdownSelectorState, option: DropdownOption) {
        viewModel.onAction(FiltersAction.OnDropdownSelectionChanged(dropdown.id, option.id))
    }

    private fun onBooleanChecked(state: SelectorState.BooleanToggleState) {
        viewModel.onAction(FiltersAction.OnBooleanCheckChange(state.id, state.isChecked))
    }

    /**
     * Bound to onListExpandClick; it sends an expand click carrying the list item's id.
     */
    private fun onListItemRemoved(listItem: SelectorState.BooleanListSelectorItemState) {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnListExpandClick(listItem.id))
    }

    private fun onListSelectionChanged(
        selector: SelectorState.BooleanListSelectorItemState,
        toggle: SelectorState.BooleanToggleState
    ) {
        // The list selector's id fills listId, and the toggle's id and checked flag fill
        // selectionid and isSelectionChecked.
        viewModel.onAction(FiltersAction.OnListCheckedChange(selector.id, toggle.id, toggle.isChecked))
    }

    private fun onSearchQueryChanged(query: String) {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterInputChanged(query))
    }

    /**
     * Bound to onFreeTextVisibilityChange; the visibility value is forwarded unchanged.
     */
    private fun onPickerItemSelected(visibility: FreeTextVisibility) {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextVisibilityChange(visibility))
    }

    private fun onSliderChanged(item: FilterItem) {
        // Bound to onFreeTextFilterClicked; it sends the key from getKey() and the isEnabled flag,
        // not the whole FilterItem.
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterClicked(item.getKey(), item.isEnabled))
    }

    private fun onClearAllClick() {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFilterSearchClick)
    }

    private fun onFocusChanged(focusState: androidx.compose.ui.focus.FocusState) {
        // Forwards the Compose FocusState as is, so the view model reads focus from it.
        viewModel.onAction(FiltersViewModel.FilterEvent.OnFreeTextFocused(focusState))
    }

    private fun onApplyClick() {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnApplyClick)
    }

    private fun onResetClick() {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnClearClick)
    }

    private fun onChildSelected(pickerState: SelectorState.PickerSelectorItemState, item: PickerItem) {
        viewModel.onAction(FiltersAction.OnPickerItemClick(pickerState.id, item.id))
    }

    /**
     * The second and third arguments become the action's min and max, in that order. For example,
     * ("price", 100, 500) gives min 100 and max 500.
     */
    private fun onMinPriceChanged(id: String, current: Int, step: Int) {
        viewModel.onAction(FiltersAction.OnMinPriceChanged(id, current, step))
    }

    private fun onMaxPriceChanged(id: String, current: Int, step: Int) {
        viewModel.onAction(FiltersAction.OnMaxPriceChanged(id, current, step))
    }

    private fun onIntMinusClick(state: SelectorState.IntSelectorState) {
        // Sends the value from the selector's state unchanged, together with its id; this handler
        // computes no new value.
        viewModel.onAction(FiltersAction.OnIntMinusClick(state.id, state.value))
    }

    private fun onIntPlusClick(state: SelectorState.IntSelectorState) {
        viewModel.onAction(FiltersAction.OnIntPlusClick(state.id, state.value))
    }

    /**
     * Bound to onSelectorClick, and it sends a dismiss request for that dropdown's id.
     */
    private fun onSelectorClick(state: SelectorState.DropdownSelectorState) {
        viewModel.onAction(FiltersViewModel.FilterEvent.OnDropdownDismissRequest(state.id))
    }

}
