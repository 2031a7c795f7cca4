package com.teldevo.calendar.flexible

import com.teldevo.calendar.flexible.FlexibleDatesViewModel.MonthRange
import java.util.Date

/**
 * The months range after a tap on [month]: the first tap picks the first month, a later month
 * ends the range, an earlier one or a tap on a finished range starts again, and a tap on the
 * single chosen month clears it.
 */
class DateRangeCalculator {
    fun calculateRange(range: MonthRange, month: Date): MonthRange {
        val from = range.from ?: return MonthRange(month, null)
        return when {
            range.to != null -> MonthRange(month, null)
            month == from -> MonthRange(null, null)
            month.after(from) -> MonthRange(from, month)
            else -> MonthRange(month, null)
        }
    }
}
