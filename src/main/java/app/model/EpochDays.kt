/*
 * Converts a CalendarDate to and from whole days since the Unix epoch in UTC by dividing or
 * multiplying milliseconds by 86400000. Calendar months are zero-based, hence the month shifts.
 */
package app.model

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

fun CalendarDate.toEpochDay() = GregorianCalendar(year, month - 1, day, 0, 0, 0).apply { timeZone = TimeZone.getTimeZone("UTC") }
    .timeInMillis / 86400000

fun CalendarDate.Companion.fromEpochDay(epochDay: Long) = GregorianCalendar()
    .apply { timeZone = TimeZone.getTimeZone("UTC"); timeInMillis = epochDay * 1000 * 60 * 60 * 24 }
    .let { CalendarDate(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH]) }
