package calendar

import formatting.AppDateFormatters
import java.util.Date

/** The dates picked in the calendar, with the text its date fields show for them. */
class CalendarSelection(val from: Date?, val to: Date?, private val appDateFormatters: AppDateFormatters) {
    val fromText: String? get() = from?.let { appDateFormatters.calendarDateFormat().format(it) }
    val toText: String? get() = to?.let { appDateFormatters.calendarDateFormat().format(it) }
}
