package app.ui.components2

/** Where a timeline item stands against the current one. */
enum class TimelineIndicatorState {
    /** Before the current item. */
    Completed,

    /** The current item. */
    Current,

    /** After the current item. */
    Upcoming,
}
