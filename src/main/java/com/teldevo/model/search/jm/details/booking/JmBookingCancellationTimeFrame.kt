/*
 * Models one cancellation time frame: a date, two template strings, a text and a type, all
 * required. Its parcel form is the date, the three strings and the type in that order, and the
 * creator reads them back in that same order.
 */
package com.teldevo.model.search.jm.details.booking

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry
import com.teldevo.model.platform.DateYmd

data class JmBookingCancellationTimeFrame(
    val date: DateYmd,
    val dateTemplate: String,
    val datePlaceholder: String,
    val text: String,
    val type: JmBookingCancellationTimeFrameType
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        date.writeToParcel(out, flags)
        out.writeString(dateTemplate)
        out.writeString(datePlaceholder)
        out.writeString(text)
        type.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookingCancellationTimeFrame> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmBookingCancellationTimeFrame> {

        override fun createFromParcel(parcel: Parcel) = JmBookingCancellationTimeFrame(
            DateYmd.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            JmBookingCancellationTimeFrameType.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<JmBookingCancellationTimeFrame>(size)
    }
}
