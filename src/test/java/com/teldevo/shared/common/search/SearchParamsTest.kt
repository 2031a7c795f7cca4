/*
 * Exercises SearchFiltersParams through its edit and read views. Each case builds the params from
 * a map, applies edits, converts back with toSearchParams and reads derived values such as
 * departure. It also checks that Filters writes its chosen values into the same query map.
 */
package com.teldevo.shared.common.search

import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.DateRangeMode
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.PriceFilter
import com.teldevo.shared.common.model.filters.ValueFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The search params the calendar, guests, filters and details screens read and edit.
 */
class SearchParamsTest {

    /**
     * Parses a year-month-day string into a Date using the US locale.
     */
    private fun day(value: String) = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)!!

    @Test
    fun concreteDatesAndDateRangesReplaceEachOther() {
        val concrete = SearchFiltersParams(mapOf("dateRange" to "2031-05-01~2031-05-20", "dateRangeMode" to "extended"))
            .edit().setConcreteDates(day("2031-05-03"), day("2031-05-10")).toSearchParams()
        // A seven-day span becomes an arrival plus a duration of 7, and the previous range and its
        // mode are dropped.
        assertEquals(mapOf("arrival" to "2031-05-03", "duration" to "7"), concrete.toMap())
        assertTrue(concrete.read().hasConcreteDates())
        // Departure is derived from arrival and duration.
        assertEquals(day("2031-05-10"), concrete.read().departure)

        val flexible = concrete.edit().setDateRange(day("2031-06-01"), day("2031-06-30"), DateRangeMode.EXTENDED).toSearchParams()
        val reader = flexible.read()
        assertFalse(reader.hasConcreteDates())
        assertTrue(reader.hasFlexibleDates())
        assertEquals(DateRangeMode.EXTENDED, reader.dateRangeMode)
        // The duration set by the concrete dates stays, while arrival is cleared.
        assertEquals(7, reader.duration)
        assertNull(reader.arrival)
    }

    @Test
    fun guestsAreCopiedAndDefaultsLeaveTheExport() {
        val picked = SearchFiltersParams(mapOf("adults" to "3", "childrenAges" to "4"))
        val edited = SearchFiltersParams(mapOf("location" to "berlin", "adults" to "2", "children" to "1", "pets" to "0"))
            .edit()
            .copyParams(picked, SearchParamsKey.ADULTS, SearchParamsKey.CHILDREN, SearchParamsKey.CHILDREN_AGES)
            .toSearchParams()
        // Copied keys take the source's values and are removed where the source has none. So
        // adults becomes 3, children goes, childrenAges is added, and location and pets stay.
        assertEquals(mapOf("location" to "berlin", "adults" to "3", "pets" to "0", "childrenAges" to "4"), edited.toMap())

        val exported = SearchFiltersParams(mapOf("adults" to "2", "pets" to "0", "sot" to "default", "location" to ""))
            .edit().removeGuestsDefaults().removeDefaults(mapOf(SearchParamsKey.SORT_BY to "default")).toSearchParams()
        // Adults 2, pets 0, the default sort and the empty location all drop out of the export,
        // which leaves it empty.
        assertTrue(exported.toExportMap().isEmpty())
    }

    @Test
    fun filtersWriteTheirChoicesUnderTheQueryKeys() {
        val filters = Filters(
            properties = ValueFilter("amenities", true, ValueFilter.Values(listOf(Value("pool", "Pool", true), Value("wifi", "Wifi")))),
            price = PriceFilter("price", true, PriceFilter.Values(null, 0, 500, "EUR"), PriceFilter.Values(null, 0, 500), null),
            params = hashMapOf("location" to "berlin", "minPricePerNight" to "10EUR"),
        )
        filters.price!!.setValuesAndAdjustByRate(600, 100)
        // The price adds no entries here and the params' minPricePerNight is gone, while the
        // selected pool shows under properties.
        assertEquals(mapOf("location" to "berlin", "properties" to "pool"), filters.toMap())

        filters.price!!.isActive = true
        filters.price!!.setValuesAndAdjustByRate(50, 400)
        // Selecting wifi adds it after pool in one comma-joined value.
        val map = filters.edit().updateProperty("wifi", true).toSearchParams().toMap()
        // Once the price filter is active, its prices are written as amount followed by currency.
        assertEquals("50EUR", map["minPricePerNight"])
        assertEquals("400EUR", map["maxPricePerNight"])
        assertEquals("pool,wifi", map["properties"])
    }
}
