/*
 * Converts query days to and from text and does day arithmetic in the default time zone.
 */
package com.teldevo.shared.common.search

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates in the query are days, written yyyy-MM-dd; a date range is "from~to".
 */
internal object SearchDates {
    /**
     * A new formatter on each call, so no SimpleDateFormat instance is shared between calls or
     * threads.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun write(date: Date): String = format().format(date)

    /**
     * Null input or unparsable text gives null.
     */
    fun parse(value: String?): Date? = value?.let { runCatching { format().parse(it) }.getOrNull() }

    fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.time

    /**
     * Rounding keeps a 23- or 25-hour day across a clock change counting as one day.
     */
    fun daysBetween(from: Date, to: Date): Int =
        Math.round((to.time - from.time) / 86_400_000.0).toInt()

    /**
     * Formatting and then parsing drops the time of day, leaving today's midnight.
     */
    fun today(): Date = parse(write(Date()))!!
}
