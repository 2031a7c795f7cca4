package app.ui.components2

import androidx.compose.runtime.Composable
import layout.RowContentScope

/**
 * Row content that renders [content] with the row's scope as receiver.
 *
 * @property content The lambda that defines content in Row context
 */
internal class RowContentLambda(
    private val content: @Composable RowContentScope.() -> Unit
) {
    /**
     * Renders the content within a Row context by invoking [content] on [rowScope].
     *
     * @param rowScope The [RowContentScope] receiver providing row-specific layout context
     */
    @Composable
    internal fun renderRow(rowScope: RowContentScope) {
        // Runs content with rowScope as receiver, so row-specific calls inside content act on this
        // row.
        rowScope.content()
    }
}
