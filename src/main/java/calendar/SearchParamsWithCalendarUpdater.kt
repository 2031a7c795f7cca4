package calendar

import com.teldevo.shared.common.model.filters.DateRangeMode
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.edit
import java.util.Date

/** Puts the calendar's dates into the search params: concrete dates, or a range searched with a stay length. */
class SearchParamsWithCalendarUpdater {

    fun update(
        searchParams: SearchParams,
        arrival: Date?,
        departure: Date?,
        duration: Int,
        isExtending: Boolean,
        dateRangeMode: DateRangeMode?,
    ): SearchParams {
        if (arrival == null || departure == null) return searchParams
        val editor = searchParams.edit()
        if (isExtending) editor.setDateRange(arrival, departure, dateRangeMode).setDuration(duration)
        else editor.setConcreteDates(arrival, departure)
        return editor.toSearchParams()
    }

    /**
     * The flexible dates: a range of months searched for [nights]. The params hold no mode of
     * their own for a weekend: it is searched as its two nights within the range.
     */
    fun update(
        searchParams: SearchParams,
        checkIn: Date?,
        checkOut: Date?,
        nights: Int,
        isFlexible: Boolean,
        isWeekend: Boolean,
    ): SearchParams = update(searchParams, checkIn, checkOut, if (isWeekend) WEEKEND_NIGHTS else nights, isFlexible, null as DateRangeMode?)

    private companion object {
        const val WEEKEND_NIGHTS = 2
    }
}
