/*
 * Lists the seven weekdays, numbered 1 for Monday through 7 for Sunday, and parcels a day by its
 * constant name rather than its number.
 */
package com.teldevo.model.search.filter.wellKnown.calendar

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class DayOfWeek (val number : Int) : Parcelable {
    MON(1), TUE(2), WED(3), THU(4), FRI(5), SAT(6), SUN(7);

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOfWeek> = object : Parcelable.Creator<DayOfWeek> {
            // For example, "WED" reads back as WED; an unknown name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): DayOfWeek = DayOfWeek.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DayOfWeek?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
