/*
 * Renders a horizontally scrolling row of pill buttons, one per item in a picker selector state,
 * with fixed gaps between them. PickerLazyRow lays out the list and marks the pill at the state's
 * active index as selected. PickerItemRow turns each item into a basic pill. Taps do not change
 * selection here: the callback gets the state and the tapped item, and the row only redraws when a
 * new state arrives.
 */
package app.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.compose.HtgTheme
import app.ui.layout.HtgLazyRow
import app.ui.layout.items
import app.ui.layout.listEdges
import app.ui.components2.PillButton
import app.ui.components2.PillButtonStyle
import app.ui.components2.Spacer

@Composable
fun PickerLazyRow(
    state: SelectorState.PickerSelectorItemState,
    onItemClick: (SelectorState.PickerSelectorItemState, PickerItem) -> Unit
) {
    HtgLazyRow(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = HtgTheme.spacing.small16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(
            items = state.items,
            edges = listEdges(),
            separator = { Spacer(width = HtgTheme.spacing.small16) }
        ) { index, item ->
            val selected = index == state.activeIndex
            // Selection is a plain index comparison, so an activeIndex that matches no position,
            // such as -1, leaves every pill unselected.
            PickerItemRow(
                item = item,
                selected = selected,
                onClick = { onItemClick(state, item) }
            )
        }
    }
}

@Composable
private fun PickerItemRow(
    item: PickerItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    PillButton(
        onClick = onClick,
        text = item.title,
        leadingIcon = item.icon,
        style = PillButtonStyle.Basic,
        selected = selected
    )
}
