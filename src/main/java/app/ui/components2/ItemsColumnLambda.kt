package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import layout.ColumnContentScope
import app.ui.layout.ThemedModifier
import layout.ThemedRow
import state.ExpandedState
import theme.AppTheme

/**
 * Column content listing the dropdown items of [topBarActionScope].
 *
 * @property topBarActionScope The scope containing the dropdown items to render
 * @property expandedState The state collapsed when an item is clicked
 */
internal class ItemsColumnLambda(
    private val topBarActionScope: TopBarActionScope,
    private val expandedState: ExpandedState,
) {
    /**
     * Renders all dropdown items in the column context.
     *
     * Each item is a clickable row; clicking it collapses [expandedState] and then runs the
     * item's action. A [HorizontalDivider] is rendered between items (not after the last item).
     */
    @Composable
    fun renderItems(columnScope: ColumnContentScope) {
        topBarActionScope.dropdownItems.forEachIndexed { index, dropdownItem ->
            val rowLambda = ItemRowLambda(dropdownItem)
            // Keyed on the state and the item, so the click lambda survives recomposition and is
            // rebuilt only when either of them changes.
            val onClick = remember(expandedState, dropdownItem) {
                {
                    // The menu is collapsed before the item's action runs, so the action always
                    // finds it closed.
                    expandedState.expanded = false
                    dropdownItem.onClick()
                }
            }
            val modifier = with(ThemedModifier.Default) {
                // Each row is at least 100dp wide and 48dp tall, whatever the length of its title.
                ThemedModifier.Default.defaultMinSize(
                    minWidth = 100.dp,
                    minHeight = 48.dp
                ).clickableSimple(onClick = onClick).paddingAll(AppTheme.spacing.small16).fillMaxWidth()
            }

            ThemedRow(
                modifier = modifier,
            ) {
                rowLambda.renderItemRow(this)
            }

            // No divider follows the last item, and an empty item list renders nothing at all.
            if (index != topBarActionScope.dropdownItems.size - 1) {
                HorizontalDivider(
                    modifier = with(DividerModifier.Default) {
                        DividerModifier.Default.padding(horizontal = AppTheme.spacing.small16)
                    },
                    color = AppTheme.colors.gray.light
                )
            }
        }
    }
}
