/*
 * Groups optional price, booking, payment and terms sections and carries them through a Parcel.
 * Each section is written as a presence flag followed, when present, by its own parcel data. The
 * creator reads them back in the same order, so the write and read sequences must change together.
 */
package com.teldevo.model.search.jm.details

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry
import com.teldevo.model.search.jm.details.booking.JmBookingDetails
import com.teldevo.model.search.jm.details.payment.JmPaymentDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.terms.JmTerms

data class JmDetails(
    val price: JmPriceDetails?,
    val booking: JmBookingDetails?,
    val payment: JmPaymentDetails?,
    val terms: JmTerms?
): Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: with price and terms null, the stream is 0, 1, booking data, 1, payment data,
        // 0; on reading, any nonzero flag means present.
        price?.let { out.writeInt(1); price.writeToParcel(out, flags) } ?: out.writeInt(0)
        booking?.let { out.writeInt(1); booking.writeToParcel(out, flags) } ?: out.writeInt(0)
        payment?.let { out.writeInt(1); payment.writeToParcel(out, flags) } ?: out.writeInt(0)
        terms?.let { out.writeInt(1); terms.writeToParcel(out, flags) } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmDetails> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmDetails> {
        /**
         * Kotlin evaluates arguments left to right, which keeps each readInt paired with the
         * section it guards.
         */
        override fun createFromParcel(parcel: Parcel) = JmDetails(
            if (parcel.readInt() == 0) null else JmPriceDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else JmBookingDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else JmPaymentDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else JmTerms.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<JmDetails>(size)
    }

}
