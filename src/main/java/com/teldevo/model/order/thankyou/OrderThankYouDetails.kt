/*
 * Carries an order's confirmation data across Android Parcels: its id, dates, text labels, a
 * binding flag, and optional price and offer. All properties are private, so outside the
 * data-class members, instances are only parcelled and passed along. writeToParcel and
 * OrderThankYouDetailsCreator must keep one field order, since the parcel holds no field names.
 */
package com.teldevo.model.order.thankyou

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import registry.ModelRegistry

data class OrderThankYouDetails(
    private val orderId: String,
    private val checkIn: DateYmd,
    private val checkOut: DateYmd,
    private val guestsLabel: String,
    private val bookingCode: String,
    private val providerName: String,
    private val isBindingInquiry: Boolean,
    private val jmPriceDetails: JmPriceDetails?,
    private val offerId: String?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        checkIn.writeToParcel(out, flags)
        checkOut.writeToParcel(out, flags)
        out.writeString(guestsLabel)
        out.writeString(bookingCode)
        out.writeString(providerName)
        // The Boolean is stored as an int, 1 for true and 0 otherwise. The reader treats any
        // non-zero value as true.
        out.writeInt(if (isBindingInquiry) 1 else 0)
        if (jmPriceDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            jmPriceDetails.writeToParcel(out, flags)
        }
        // offerId is written without a flag because writeString accepts null. The reader's plain
        // readString, without !!, returns that null unchanged.
        out.writeString(offerId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderThankYouDetails> = OrderThankYouDetailsCreator()
    }

    class OrderThankYouDetailsCreator : Parcelable.Creator<OrderThankYouDetails> {
        override fun createFromParcel(parcel: Parcel): OrderThankYouDetails {
            return OrderThankYouDetails(
                parcel.readString()!!,
                DateYmd.CREATOR.createFromParcel(parcel),
                DateYmd.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    JmPriceDetails.CREATOR.createFromParcel(parcel)
                },

                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderThankYouDetails?> = Array(size) { null }
    }
}
