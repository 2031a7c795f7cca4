/*
 * Pairs optional daily and monthly weather and carries them through a Parcel. Each field is
 * written as an int flag, 0 for null or 1 followed by its own fields, with daily before month.
 * OrderWeatherCreator reads the two flags in that same order.
 */
package com.teldevo.model.order.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.weather.WeatherDaily
import com.teldevo.model.search.weather.WeatherMonth
import registry.ModelRegistry

data class OrderWeather(
    val daily: WeatherDaily?,
    val month: WeatherMonth?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, when both are null the parcel holds just 0, 0. When only month is set, it
        // holds 0, 1, then the month's fields.
        if (daily == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            daily.writeToParcel(out, flags)
        }
        if (month == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            month.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderWeather> = OrderWeatherCreator()
    }

    class OrderWeatherCreator : Parcelable.Creator<OrderWeather> {
        override fun createFromParcel(parcel: Parcel): OrderWeather {
            return OrderWeather(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator fetches WeatherDaily's CREATOR. The flag has already been
                    // consumed at this point, so reading starts at the daily fields.
                    parcelableCreator<WeatherDaily>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<WeatherMonth>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<OrderWeather?> = Array(size) { null }
    }
}
