package app.ui.components2

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import app.ui.layout.ColumnModifier
import layout.ThemedColumn
import state.ExpandedState

/**
 * Scrollable column of the dropdown items; clicking any item collapses expandedState.
 */
internal class ScrollColumnLambda(
    private val topBarActionScope: TopBarActionScope,
    private val expandedState: ExpandedState,
) {
    /**
     * Renders the dropdown items in a scrollable column.
     *
     * This composable:
     * - Sizes the column with [IntrinsicSize.Max]
     * - Applies a scroll modifier to enable scrolling for overflow content
     * - Delegates to [ItemsColumnLambda.renderItems] in the column context to render the dropdown items
     */
    @Composable
    fun renderScrollable() {
        ThemedColumn(
            modifier = with(ColumnModifier.Default) {
                // IntrinsicSize.Max sizes the column to its widest item, which the fillMaxWidth
                // rows then all fill.
                ColumnModifier.Default.intrinsicSize(IntrinsicSize.Max).scroll(state = rememberScrollState())
            },
        ) {
            // A new instance is built on each recomposition; it holds only the scope and the
            // state.
            ItemsColumnLambda(topBarActionScope, expandedState).renderItems(this)
        }
    }
}
