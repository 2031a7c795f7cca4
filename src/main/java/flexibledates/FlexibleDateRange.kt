package flexibledates

import java.util.Calendar
import java.util.Date

/**
 * Extended dates: the selected stay widened by the same number of extra days on either side.
 * The search range runs from the selected start less the extra days to the selected end plus them.
 */
object FlexibleDateRange {

    private fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    fun toRangeStart(selectionStart: Date, extraDays: Int): Date = addDays(selectionStart, -extraDays)

    fun toRangeEnd(selectionEnd: Date, extraDays: Int): Date = addDays(selectionEnd, extraDays)

    fun toSelectionStart(rangeStart: Date, extraDays: Int): Date = addDays(rangeStart, extraDays)

    fun toSelectionEnd(rangeEnd: Date, extraDays: Int): Date = addDays(rangeEnd, -extraDays)

    /** The extra days on each side of a range searched for [duration] nights; 0 without a duration. */
    fun additionalDays(rangeStart: Date, rangeEnd: Date, duration: Int?): Int {
        if (duration == null) return 0
        val span = Math.round((rangeEnd.time - rangeStart.time) / 86_400_000.0).toInt()
        return ((span - duration) / 2).coerceAtLeast(0)
    }
}
