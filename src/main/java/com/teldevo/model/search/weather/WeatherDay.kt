/*
 * Describes one day's weather: icon, temperature range, sun hours, precipitation and wind speed,
 * of which only the date, icon and temperatures are public.
 */
package com.teldevo.model.search.weather

import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class WeatherDay(
        val date: DateYmd,
        val icon: String,
        val minTemperature: Double,
        val maxTemperature: Double,
        private val sunHours: Double,
        private val precipitation: Double,
        private val windSpeed: Double) : Parcelable {

    /**
     * Also runs for each copy() result.
     */
    init {
        ModelRegistry.register(this)
    }
}
