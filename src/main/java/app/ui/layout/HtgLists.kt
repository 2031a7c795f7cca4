package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.compose.HtgTheme
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier

/** The content scope of the lazy lists. */
typealias LazyScope = LazyListScope

/** Arrangements the layouts default to. */
object LayoutDefaults {
    fun verticalArrangement(): Arrangement.Vertical = Arrangement.Top
}

/** Whether a list has separators before its first item ([leading]) and after its last ([trailing]). */
data class ListEdges(val leading: Boolean, val trailing: Boolean)

fun listEdges(leading: Boolean = false, trailing: Boolean = false): ListEdges = ListEdges(leading, trailing)

/** A Compose LazyColumn that takes any modifier chain of the design system. */
@Composable
fun HtgLazyColumn(
    modifier: ModifierFactory = HtgModifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyScope.() -> Unit,
) = LazyColumn(modifier.composeModifier(), state, contentPadding, verticalArrangement = verticalArrangement, content = content)

/** A Compose LazyRow that takes any modifier chain of the design system. */
@Composable
fun HtgLazyRow(
    modifier: ModifierFactory = HtgModifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: LazyScope.() -> Unit,
) = LazyRow(modifier.composeModifier(), state, contentPadding, verticalAlignment = verticalAlignment, content = content)

/**
 * One lazy item per element of [items], drawn by [content] with its index, and [separator] between
 * neighbours, before the first when [edges] lead and after the last when they trail.
 */
fun <T> LazyScope.items(
    items: List<T>,
    edges: ListEdges,
    separator: @Composable () -> Unit,
    content: @Composable (Int, T) -> Unit,
) {
    items(items.size) { index ->
        if (index == 0 && edges.leading) separator()
        content(index, items[index])
        if (index < items.size - 1 || edges.trailing) separator()
    }
}

/**
 * The divider between [firstItem] and [secondItem] of a list. Between two items it is inset by the
 * theme's small spacing; at an edge of the list (one of them missing) it spans the whole width.
 */
@Composable
fun ListSeparator(firstItem: Any? = null, secondItem: Any? = null, listEdges: ListEdges = listEdges()) {
    val between = firstItem != null && secondItem != null
    app.ui.components2.HtgDivider(if (between) HtgModifier.padding(horizontal = HtgTheme.spacing.small16) else HtgModifier)
}
