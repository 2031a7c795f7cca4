/*
 * Sends structured "calendar" events for the dates chosen on a screen, through the tracker of the
 * given navigation context, with the chosen dates as text and a number of nights.
 */
package calendar

import com.teldevo.shared.common.tracking.TrackingScreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import viewmodel.NavigationEvent

/** Tracks the dates chosen in the calendar screens, as "calendar" events on the screen that opened them. */
class CalendarTracker {

    /**
     * A new US-locale formatter on each call gives zero-padded year-month-day text; null gives the
     * empty string.
     */
    private fun format(date: Date?): String = date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: ""

    /**
     * The label is the arrival alone, and a null duration is sent as 0.
     */
    fun trackDatesSelected(context: NavigationEvent, screen: TrackingScreen, arrival: Date?, duration: Int?) {
        context.tracker().structured(screen)
            .setFields(CATEGORY, "dates_selected", format(arrival), duration ?: 0)
            .send()
    }

    /**
     * Passes its arguments on unchanged, with the duration as the nights count.
     */
    fun trackFlexibleDatesSelected(
        context: NavigationEvent,
        screen: TrackingScreen,
        from: Date?,
        to: Date?,
        duration: Int?,
        isWeekend: Boolean?,
        isExtended: Boolean,
    ) = trackCalendarSelection(context, screen, from, to, duration, isWeekend, isExtended)

    /**
     * The label joins both ends with "~", so a missing end leaves its side empty and both missing
     * give "~".
     */
    fun trackCalendarSelection(
        context: NavigationEvent,
        screen: TrackingScreen,
        from: Date?,
        to: Date?,
        nights: Int?,
        isWeekend: Boolean?,
        isExtended: Boolean,
    ) {
        // Extended takes precedence: isExtended true with isWeekend true sends
        // extended_dates_selected, and a null isWeekend counts as not a weekend.
        val action = when {
            isExtended -> "extended_dates_selected"
            isWeekend == true -> "weekend_selected"
            else -> "flexible_dates_selected"
        }
        context.tracker().structured(screen)
            .setFields(CATEGORY, action, format(from) + "~" + format(to), nights ?: 0)
            .send()
    }

    private companion object {
        const val CATEGORY = "calendar"
    }
}
