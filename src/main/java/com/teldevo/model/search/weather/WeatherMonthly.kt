/*
 * Groups monthly weather entries for a location; the location id is private, so callers read only
 * the months.
 */
package com.teldevo.model.search.weather

import android.os.Parcelable
import com.teldevo.model.search.location.LocationId
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class WeatherMonthly(private val locationId: LocationId, val months: List<WeatherMonth>): Parcelable{

    init {
        ModelRegistry.register(this)
    }

}
