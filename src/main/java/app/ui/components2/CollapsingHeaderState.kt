package app.ui.components2

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

interface CollapsingHeaderState {
    /**
     * Collapse progress and height bounds, plus the nested-scroll connection that drives them.
     * An implementation gives its bounds either as max/min height or as expanded/collapsed height.
     */
    val collapsedFraction: Float

    val maxHeight: Float get() = expandedHeight

    val minHeight: Float get() = collapsedHeight

    val expandedHeight: Float get() = maxHeight

    val collapsedHeight: Float get() = minHeight

    val nestedScrollConnection: NestedScrollConnection
}
