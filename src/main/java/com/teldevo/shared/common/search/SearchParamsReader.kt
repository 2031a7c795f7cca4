/*
 * Gives typed values from a snapshot of the params map; every property parses again on each
 * access, so an empty or unparsable value reads as null.
 */
package com.teldevo.shared.common.search

import com.teldevo.shared.common.model.filters.DateRangeMode
import java.util.Date

/**
 * Typed read access to search params. Concrete dates are an arrival with a duration in nights;
 * flexible dates are a date range ("from~to"), optionally extended.
 */
class SearchParamsReader private constructor(private val params: Map<String, String>) {

    /**
     * An empty string counts as absent, just like a missing key.
     */
    private fun value(key: SearchParamsKey): String? = params[key.value]?.takeIf { it.isNotEmpty() }

    val arrival: Date? get() = SearchDates.parse(value(SearchParamsKey.ARRIVAL))

    val duration: Int? get() = value(SearchParamsKey.DURATION)?.toIntOrNull()

    /** The arrival plus the duration; null without either. */
    val departure: Date? get() = arrival?.let { arrival -> duration?.let { SearchDates.addDays(arrival, it) } }

    /**
     * Null unless the value splits on "~" into exactly two parts, so "a~b~c" gives null; a part
     * that fails to parse becomes a null entry.
     */
    private val dateRange: List<Date?>?
        get() = value(SearchParamsKey.DATE_RANGE)?.split("~")?.takeIf { it.size == 2 }?.map { SearchDates.parse(it) }

    val dateRangeFrom: Date? get() = dateRange?.get(0)

    val dateRangeTo: Date? get() = dateRange?.get(1)

    /**
     * A mode string that matches no DateRangeMode value reads as null.
     */
    val dateRangeMode: DateRangeMode?
        get() = value(SearchParamsKey.DATE_RANGE_MODE)?.let { mode -> DateRangeMode.entries.find { it.value == mode } }

    val extraServices: String? get() = value(SearchParamsKey.EXTRA_SERVICES)

    val googlePlaceId: String? get() = value(SearchParamsKey.GOOGLE_PLACE_ID)

    val location: String? get() = value(SearchParamsKey.LOCATION)

    /**
     * Both arrival and duration must parse; a date range alone does not count.
     */
    fun hasConcreteDates(): Boolean = arrival != null && duration != null

    fun hasFlexibleDates(): Boolean = dateRangeFrom != null && dateRangeTo != null

    fun hasDates(): Boolean = hasConcreteDates() || hasFlexibleDates()

    companion object {
        // Null params give a reader over an empty map, so every property reads as null.
        fun from(params: SearchParams?): SearchParamsReader = SearchParamsReader(params?.toMap().orEmpty())
    }
}
