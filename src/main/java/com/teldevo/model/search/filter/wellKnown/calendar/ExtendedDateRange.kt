/*
 * Holds an arrival date plus flexible day counts, and renders them as a widened DateRange string.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import dates.ofEpochDay
import dates.toEpochDay
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ExtendedDateRange(
    val arrival: DateYmd,
    val flexBefore: Long,
    val flexAfter: Long,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun toString(): String {
        // Works in epoch days, so an arrival at day 100 with flexBefore 2 and flexAfter 3 gives
        // days 98 to 103.
        val before = DateYmd.ofEpochDay(arrival.toEpochDay() - flexBefore)
        val after = DateYmd.ofEpochDay(arrival.toEpochDay() + flexAfter)

        return DateRange(before, after).toString()
    }
}
