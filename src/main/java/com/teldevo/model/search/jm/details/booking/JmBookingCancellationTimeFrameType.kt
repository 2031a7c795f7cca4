/*
 * Lists the kinds of cancellation time frame, each with a lowercase value string, and parcels a
 * constant by its name.
 */
package com.teldevo.model.search.jm.details.booking

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry

enum class JmBookingCancellationTimeFrameType(val value: String) : Parcelable {
    CHECK_IN("checkin"),
    RED("red"),
    ORANGE("orange"),
    YELLOW("yellow"),
    GREEN("green");

    init {
        // Runs once per constant when the enum class is initialised, so there are five
        // registrations in all.
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant's name, not its value, goes into the parcel; valueOf below throws for any
        // name that is not one of the constants.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookingCancellationTimeFrameType> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmBookingCancellationTimeFrameType> {

        override fun createFromParcel(parcel: Parcel) : JmBookingCancellationTimeFrameType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<JmBookingCancellationTimeFrameType>(size)
    }
}
