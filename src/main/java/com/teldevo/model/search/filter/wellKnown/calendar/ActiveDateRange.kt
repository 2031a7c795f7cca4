/*
 * Pairs a DateRange with a Long duration and makes the pair Parcelable by writing the range's
 * fields first and the duration after.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ActiveDateRange(val value:DateRange, val duration: Long) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveDateRange> = object : Parcelable.Creator<ActiveDateRange> {
            override fun createFromParcel(parcel: Parcel): ActiveDateRange =
                ActiveDateRange(DateRange.CREATOR.createFromParcel(parcel), parcel.readLong())

            override fun newArray(size: Int): Array<ActiveDateRange?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel, which reads the range first and then the Long; swapping
     * them would make the reader misread both values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        value.writeToParcel(parcel, flags)
        parcel.writeLong(duration)
    }
}
