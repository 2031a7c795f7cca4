/*
 * Draws the filter screen from a FiltersScreenState: a top bar with back navigation and a reset
 * action, a lazy list that starts with an optional free-text search card followed by one row per
 * selector, and an apply button below the list. It keeps no filter data itself; every tap, text
 * change, focus change and visibility change goes straight out through the callback parameters.
 * Any change in what is shown has to come back in as a new state.
 */
package app.filter

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.collections.toList
import app.icons.reset
import app.image.toImage
import app.picker.DropdownOption
import app.picker.PickerItem
import app.picker.SelectorItemContent
import app.picker.SelectorState
import androidx.compose.ui.focus.FocusState
import callback.PriceChangeCallback
import app.resources.R
import app.ui.components2.ButtonStyle
import app.ui.components2.ClickableComposable
import app.ui.components2.HtgButton
import app.ui.components2.HtgTopBarLayout
import app.ui.components2.TopBarActionItem
import app.ui.components2.spacer
import app.ui.components2.toTopBarState
import app.ui.components2.topBarAction
import app.ui.compose.HtgTheme
import app.ui.compose.resolveString
import app.ui.icon.toIcon
import app.ui.layout.HtgColumn
import app.ui.layout.HtgLazyColumn
import app.ui.components2.HtgModifier
import app.ui.layout.ListSeparator
import app.ui.layout.listEdges
import app.ui.modifier.elevation
import app.ui.tracking.focusable
import app.visibility.FreeTextVisibility

/**
 * The caller owns all behaviour; each selector callback receives the SelectorState it came from,
 * so one handler can serve every row of that kind.
 */
@Composable
fun FilterContent(
    state: FiltersScreenState,
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
    onApplyClick: () -> Unit,
    onPickerItemSelected: (SelectorState.PickerSelectorItemState, PickerItem) -> Unit,
    onMinPriceChanged: PriceChangeCallback,
    onMaxPriceChanged: PriceChangeCallback,
    onIntSelectorMinusClick: (SelectorState.IntSelectorState) -> Unit,
    onIntSelectorPlusClick: (SelectorState.IntSelectorState) -> Unit,
    onSelectorClick: (SelectorState.DropdownSelectorState) -> Unit,
    onDropdownPillClick: (SelectorState.DropdownSelectorState) -> Unit,
    onDropdownOptionSelected: (SelectorState.DropdownSelectorState, DropdownOption) -> Unit,
    onBooleanCheckedChange: (SelectorState.BooleanToggleState) -> Unit,
    onListExpandClick: (SelectorState.BooleanListSelectorItemState) -> Unit,
    onListSelectionCheckedChange: (SelectorState.BooleanListSelectorItemState, SelectorState.BooleanToggleState) -> Unit,
    onFreeTextFilterInputChanged: (String) -> Unit,
    onFreeTextFilterClicked: (FilterItem) -> Unit,
    onFreeTextFilterSearchClick: () -> Unit,
    onFreeTextFocusedChange: (FocusState) -> Unit,
    onFreeTextVisibilityChange: (FreeTextVisibility) -> Unit,
) {
    val listState = rememberLazyListState()
    val navigation = ClickableComposable.navigationClick(onBackClick)

    // The reset action is hidden, not disabled, when state.isClearEnabled is false, because the
    // visibility mode switches between Always and Never.
    HtgTopBarLayout(
        scrollState = listState.toTopBarState(),
        title = resolveString(R.string.app_filter_title),
        navigation = navigation,
        actions = toList(
            topBarAction(
                icon = HtgTheme.icons.reset.toImage().toIcon(),
                hint = resolveString(R.string.app_filter_reset),
                visibilityMode = if (state.isClearEnabled) TopBarActionItem.VisibilityMode.Always else TopBarActionItem.VisibilityMode.Never,
                actionType = TopBarActionItem.ActionType.TextOnly,
                clickableComposable = onClearClick,
            )
        ),
    ) {
        // weight(1f) gives the list the space that is left, so the apply column that follows stays
        // below it instead of scrolling with the rows.
        HtgLazyColumn(modifier = HtgModifier.fillMaxSize().weight(1f)) {
            item {
                // The free-text card is the first list item and is skipped entirely when
                // freeTextCardState is null, so the selectors then start at the top.
                val freeTextFilterState = state.freeTextCardState
                if (freeTextFilterState != null) {
                    HtgColumn(
                        modifier = HtgModifier.padding(horizontal = HtgTheme.spacing.small16).focusable(
                            remember(onFreeTextVisibilityChange) { { onFreeTextVisibilityChange(it) } }
                        ),
                    ) {
                        spacer(height = HtgTheme.spacing.medium24)
                        // A fresh FreeTextCardState is built from the four fields of the screen's
                        // card state before it is handed to FiltersScreen.
                        FiltersScreen(
                            FreeTextCardState(
                                freeTextFilterState.inputText,
                                freeTextFilterState.filters,
                                freeTextFilterState.disclaimer,
                                freeTextFilterState.isLoading,
                            ),
                            onFreeTextFilterInputChanged,
                            onFreeTextFilterClicked,
                            onFreeTextFilterSearchClick,
                            onFreeTextFocusedChange,
                        )
                        // The equal spacers above and below give the card the same gap on both
                        // sides, separate from the list separators.
                        spacer(height = HtgTheme.spacing.medium24)
                    }
                }
            }
            val filters = state.items
            // Trailing is set to true, so the last selector row always gets a closing separator.
            val edges = listEdges(trailing = true)
            // Each index draws one selector row plus whatever separators surround it; an empty
            // items list draws nothing here.
            items(filters.size, null, { null }) { index ->
                val item = filters[index]
                // Separators go between items, before the first one and after the last one if the edges ask for it
                if (edges.leading && index == 0) {
                    ListSeparator(secondItem = item, listEdges = edges)
                    spacer(height = HtgTheme.spacing.small16)
                }
                SelectorItemContent(
                    item,
                    onPickerItemSelected,
                    onMinPriceChanged,
                    onMaxPriceChanged,
                    onIntSelectorMinusClick,
                    onIntSelectorPlusClick,
                    onSelectorClick,
                    onDropdownPillClick,
                    onDropdownOptionSelected,
                    onBooleanCheckedChange,
                    onListExpandClick,
                    onListSelectionCheckedChange,
                )
                if (index < filters.size - 1) {
                    // The index check above means getOrNull always finds the next item. With three
                    // filters, indices 0 and 1 draw a separator to the next row and index 2 falls
                    // through to the trailing branch.
                    ListSeparator(item, filters.getOrNull(index + 1), edges)
                    spacer(height = HtgTheme.spacing.small16)
                } else if (edges.trailing) {
                    // Only firstItem is passed here, since the last row has no following item to
                    // pair with.
                    ListSeparator(firstItem = item, listEdges = edges)
                    spacer(height = HtgTheme.spacing.small16)
                }
            }
        }
        HtgColumn(
            modifier = HtgModifier.fillMaxWidth()
                .elevation(HtgTheme.elevations.small)
                .padding(all = HtgTheme.spacing.small16)
                .navigationBarsPadding(),
        ) {
            // This button only forwards the tap to onApplyClick; it does not read the current
            // selections.
            HtgButton(
                onApplyClick, resolveString(R.string.search_apply), HtgModifier.fillMaxWidth(), ButtonStyle.Primary
            )
        }
    }
}
