package com.teldevo.calendar.concrete

import com.teldevo.shared.common.tracking.TrackingScreen
import java.util.Date
import viewmodel.NavigationEvent

/** Tracks a tap on a calendar cell: a day outside the bookable range, or the start or end of the selection. */
class CalendarInfo(
    private val trackingContext: NavigationEvent,
    private val screen: TrackingScreen,
    private val dateValidator: DateValidator,
) {
    fun onCellSelected(cellDate: Date, state: CalendarViewModel.State) {
        val label = when {
            !dateValidator.isInRange(cellDate) -> "out_of_range"
            state.selectedDateFrom == null || state.selectedDateTo != null -> "arrival"
            else -> "departure"
        }
        trackingContext.tracker().structured(screen)
            .setFields("calendar", "cell_click", label, null)
            .send()
    }
}
