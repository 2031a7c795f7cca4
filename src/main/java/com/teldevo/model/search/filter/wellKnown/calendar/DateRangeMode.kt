/*
 * Enumerates the date range modes, each carrying the string used as its filter value, and parcels
 * a constant by its enum name.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class DateRangeMode(val value: String) : Parcelable {
    EXTENDED("extended");

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeMode> = object : Parcelable.Creator<DateRangeMode> {
            // Reads back the constant name written below, not the value string. valueOf throws on
            // an unknown name, and !! throws on null.
            override fun createFromParcel(parcel: Parcel): DateRangeMode = DateRangeMode.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DateRangeMode?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
