/*
 * Holds a location's daily weather entries for an optional start-to-end date span, and can be
 * passed between Android components as a Parcelable.
 */
package com.teldevo.model.search.weather

import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.location.LocationId
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class WeatherDaily(
        private val locationId: LocationId,
        private val startDate: DateYmd?,
        private val endDate: DateYmd?,
        val days: List<WeatherDay>
) : Parcelable {

    /**
     * Runs on every construction, including copies made with copy().
     */
    init {
        ModelRegistry.register(this)
    }

}
