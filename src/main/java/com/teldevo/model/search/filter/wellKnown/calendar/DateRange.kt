/*
 * Holds a from/to pair of DateYmd values, parcels them as two consecutive dates, and renders them
 * joined by a tilde, which DateRangeFilter uses as its parameter value.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import registry.ModelRegistry

data class DateRange(private val from: DateYmd, private val to: DateYmd) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = object : Parcelable.Creator<DateRange> {
            override fun createFromParcel(parcel: Parcel): DateRange =
                DateRange(DateYmd.CREATOR.createFromParcel(parcel), DateYmd.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        from.writeToParcel(parcel, flags)
        to.writeToParcel(parcel, flags)
    }

    /**
     * For example, dates that print as A and B give "A~B"; DateRangeFilter passes this string on
     * as its value.
     */
    override fun toString(): String = "$from~$to"
}
