/*
 * Lists the three availability states of a calendar date, each paired with an int. Parcels carry
 * only the constant name.
 */
package com.teldevo.model.search.calendar

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * The int value is not written to the parcel. Only the name travels.
 */
enum class CalendarDateAvailability(private val value: Int): Parcelable {
    NOT_AVAILABLE(0),
    CHECK_OUT_ONLY(1),
    AVAILABLE(2)
    ;
    /**
     * Runs once for each of the three constants when the enum class initializes.
     */
    init {
        ModelRegistry.register(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
    class CalendarDateAvailabilityCreator: Parcelable.Creator<CalendarDateAvailability> {
        override fun createFromParcel(parcel: Parcel): CalendarDateAvailability {
            // readString()!! throws on a null string, and valueOf throws for a name that matches
            // no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalendarDateAvailability?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CalendarDateAvailability> = CalendarDateAvailabilityCreator()
    }
}
