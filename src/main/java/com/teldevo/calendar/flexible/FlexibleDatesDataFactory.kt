package com.teldevo.calendar.flexible

import com.teldevo.calendar.flexible.FlexibleDatesViewModel.Duration
import com.teldevo.calendar.flexible.FlexibleDatesViewModel.MonthRange
import com.teldevo.calendar.flexible.FlexibleDatesViewModel.SelectableDate
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.read
import java.util.Calendar
import java.util.Date

/** The nights a duration stands for; a weekend is Friday to Sunday. */
val Duration.nights: Int
    get() = when (this) {
        is Duration.Nights -> count
        is Duration.Weeks -> nights
        Duration.Weekend -> 2
    }

val Duration.weeks: Int? get() = (this as? Duration.Weeks)?.weeks

val Duration.isWeekend: Boolean get() = this == Duration.Weekend

/** Builds the flexible dates' first state from the search params, and the end of a chosen range. */
class FlexibleDatesDataFactory(private val monthCount: Int = 12) {

    val durations: List<Duration> = listOf(
        Duration.Weekend, Duration.Nights(3), Duration.Nights(5), Duration.Weeks(7, 1), Duration.Weeks(14, 2),
    )

    fun create(searchParams: SearchParams): FlexibleDatesViewModel.State {
        val start = firstOfMonth(Date())
        val months = (0 until monthCount).map { SelectableDate(addMonths(start, it)) }
        val reader = searchParams.read()
        // Extended dates belong to the concrete calendar; only a plain date range shows here. Its
        // end lies the stay past the last month (resolveDate), which is taken back off.
        val range = if (reader.hasFlexibleDates() && reader.dateRangeMode == null) {
            val from = firstOfMonth(reader.dateRangeFrom!!)
            val lastMonth = firstOfMonth(addDays(reader.dateRangeTo!!, -(reader.duration ?: 0)))
            MonthRange(from, lastMonth.takeIf { it.after(from) })
        } else MonthRange(null, null)
        val selected = reader.duration?.takeIf { reader.hasFlexibleDates() }?.let { nights -> durations.firstOrNull { it.nights == nights } ?: Duration.Nights(nights) }
        return FlexibleDatesViewModel.State(months, range, durations, selected)
    }

    /**
     * The last day a stay in the chosen months may end on: the last day of the range's last
     * month (its first month without an end) plus the stay, so a stay starting on that day still
     * fits. Null without a first month.
     */
    fun resolveDate(from: Date?, to: Date?, nights: Int?, weeks: Int?): Date? {
        val lastMonth = to ?: from ?: return null
        val endOfMonth = Calendar.getInstance().apply {
            time = firstOfMonth(lastMonth)
            add(Calendar.MONTH, 1)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        endOfMonth.add(Calendar.DAY_OF_YEAR, nights ?: weeks?.times(7) ?: 0)
        return endOfMonth.time
    }

    private fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    private fun addMonths(date: Date, months: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.MONTH, months) }.time

    private fun firstOfMonth(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
