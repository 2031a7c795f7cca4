/*
 * Holds one month's temperature range and precipitation; the month is a plain Int that is not
 * range-checked.
 */
package com.teldevo.model.search.weather

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class WeatherMonth(
        val month: Int,
        val minTemperature: Double,
        val maxTemperature: Double,
        val precipitation: Double) : Parcelable {

    init {
        ModelRegistry.register(this)
    }
}
