package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components2.TimelineIndicatorState.Completed
import app.ui.components2.TimelineIndicatorState.Current
import app.ui.components2.TimelineIndicatorState.Upcoming
import app.ui.compose.HtgTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class TimelineIndicatorScope(
    val items: ImmutableList<*> = persistentListOf<Any?>(),
) {

    override fun toString(): String {
        return "HtgTimelineIndicatorScope(items=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineIndicatorScope) return false

        // Equality and hash depend only on the list contents.
        if (items != other.items) return false

        return true
    }

    override fun hashCode() = items.hashCode()

    fun withItems(items: ImmutableList<*>) = TimelineIndicatorScope(items)

    /**
     * Get the indicator state.
     *
     * @param index the index compared against the index of this item.
     */
    fun TimelineItem.indicatorState(index: Int) =
        when {
            // With index 3, item 3 is Current, items 0 to 2 are Completed, and items 4 onward are
            // Upcoming.
            index == this.index -> Current
            index > this.index -> Completed
            else -> Upcoming
        }

    /**
     * Get the dot color.
     *
     * @param index the index used to determine the current timeline indicator state.
     * @param completedColor color used when the item is completed or current.
     * @param upcomingColor color used when the item is upcoming.
     */
    @Composable
    fun TimelineItem.getDotColor(
        index: Int,
        completedColor: Color = HtgTheme.colors.accent.main,
        upcomingColor: Color = HtgTheme.colors.accent.lighter,
    ) =
        when (indicatorState(index)) {
            // The current item's dot already uses the completed color.
            Completed,
            Current,
            -> completedColor

            Upcoming -> upcomingColor
        }

    /**
     * Get the next line color.
     *
     * @param index the index used to determine the current timeline indicator state.
     * @param completedColor the color used when the item is completed or current.
     * @param upcomingColor the color used when the item is upcoming.
     */
    @Composable
    fun TimelineItem.getNextLineColor(
        index: Int,
        completedColor: Color = HtgTheme.colors.accent.main,
        upcomingColor: Color = HtgTheme.colors.accent.lighter,
    ) =
        when (
            indicatorState(
                index - 1,
            )
        ) {
            // Shifting the index down by one fills the line after an item only once index is past
            // that item. With index 3, item 2's next line is filled but item 3's is not.
            Completed,
            Current,
            -> completedColor

            Upcoming -> upcomingColor
        }

    /**
     * Get the previous line color.
     *
     * @param index the index used to determine the current timeline indicator state.
     * @param completedColor the color used when the item is completed.
     * @param upcomingColor the color used when the item is current or upcoming.
     */
    @Composable
    fun TimelineItem.getPreviousLineColor(
        index: Int,
        completedColor: Color = HtgTheme.colors.accent.main,
        upcomingColor: Color = HtgTheme.colors.accent.lighter,
    ) =
        when (
            indicatorState(
                index + 1,
            )
        ) {
            // Shifting the index up by one fills the line before an item once index reaches that
            // item. With index 3, item 3's previous line is filled but item 4's is not.
            Completed -> completedColor
            Current,
            Upcoming,
            -> upcomingColor
        }
}
