package com.teldevo.calendar.concrete

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** A selection is complete when both dates lie within the calendar's bounds and the stay lasts at least one night. */
class DateValidator(private val minDate: LocalDate, private val maxDate: LocalDate) {

    fun isInRange(date: Date): Boolean {
        val day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        return !day.isBefore(minDate) && !day.isAfter(maxDate)
    }

    fun isValid(state: CalendarViewModel.State): Boolean {
        val from = state.selectedDateFrom ?: return false
        val to = state.selectedDateTo ?: return false
        return to.after(from) && isInRange(from) && isInRange(to)
    }
}
