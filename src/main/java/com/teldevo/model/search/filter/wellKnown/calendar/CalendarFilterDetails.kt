/*
 * Holds the details of a calendar filter element: an arrival date, a Long duration, a name and an
 * active flag. It parcels them in that fixed field order.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class CalendarFilterDetails(
    val arrival: DateYmd,
    val duration: Long,
    override val name: String,
    override val isActive: Boolean) : FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarFilterDetails> = object : Parcelable.Creator<CalendarFilterDetails> {
            // Reads fields in the order writeToParcel writes them. The !! throws if the parcel
            // holds a null name, and any nonzero int counts as active.
            override fun createFromParcel(parcel: Parcel): CalendarFilterDetails =
                CalendarFilterDetails(DateYmd.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CalendarFilterDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        arrival.writeToParcel(dest, flags)
        dest.writeLong(duration)
        dest.writeString(name)
        // The Boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(if (isActive) 1 else 0)
    }
}
