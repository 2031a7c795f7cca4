/*
 * Describes booking requirements: a binding-inquiry flag, optional terms text, optional payment
 * content and optional cancellation details. The parcel holds them in that order, with the flag as
 * 1 or 0, terms as a possibly null string, payment content with its class name, and cancellation
 * behind a presence flag.
 */
package com.teldevo.model.search.jm.details.booking

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry
import com.teldevo.model.search.jm.JmVariableContent

/**
 * Booking requirements details
 */
data class JmBookingDetails(
    val isBindingInquiry: Boolean,
    val terms: String?,
    val paymentDetails: JmVariableContent?,
    val cancellation: JmBookingCancellationDetails?
): Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isBindingInquiry) 1 else 0)
        // writeString accepts null and readString returns it, so terms needs no separate presence
        // flag.
        out.writeString(terms)
        out.writeParcelable(paymentDetails, flags)
        cancellation?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookingDetails> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmBookingDetails> {
        override fun createFromParcel(parcel: Parcel) = JmBookingDetails(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readParcelable(JmBookingDetails::class.java.classLoader),
            if (parcel.readInt() == 0) null else JmBookingCancellationDetails.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<JmBookingDetails>(size)
    }

}
