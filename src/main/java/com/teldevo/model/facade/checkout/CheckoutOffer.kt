/*
 * Bundles a checkout offer's id, its optional offer, price, booking, terms, guest and payment
 * parts, and its required search parameters. writeToParcel and createFromParcel must mirror each
 * other field by field. Each nullable part is preceded by an int flag, 0 for null and 1 for
 * present, while the id and search parameters carry no flag. Every instance, including one read
 * from a parcel, passes itself to ModelRegistry.register.
 */
package com.teldevo.model.facade.checkout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.details.SearchDetailsOffer
import com.teldevo.model.search.guests.Guests
import com.teldevo.model.search.jm.details.booking.JmBookingDetails
import com.teldevo.model.search.jm.details.payment.JmPaymentDetails
import com.teldevo.model.search.jm.details.price.JmPriceDetails
import com.teldevo.model.search.jm.details.terms.JmTerms
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class CheckoutOffer(
    val id: String,
    val offer: SearchDetailsOffer?,
    val price: JmPriceDetails?,
    val booking: JmBookingDetails?,
    val terms: JmTerms?,
    val guests: Guests?,
    val searchParameters: SearchParameters,
    val payment: JmPaymentDetails?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Example: a null offer writes only 0. The reader sees 0, skips the offer creator and
        // moves straight on to the price flag.
        if (offer == null) out.writeInt(0) else {
            out.writeInt(1)
            offer.writeToParcel(out, flags)
        }
        if (price == null) out.writeInt(0) else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (booking == null) out.writeInt(0) else {
            out.writeInt(1)
            booking.writeToParcel(out, flags)
        }
        if (terms == null) out.writeInt(0) else {
            out.writeInt(1)
            terms.writeToParcel(out, flags)
        }
        if (guests == null) out.writeInt(0) else {
            out.writeInt(1)
            guests.writeToParcel(out, flags)
        }
        // There is no presence flag here because searchParameters is non-null, and writeParcelable
        // records the class name that the reader resolves with the class loader.
        out.writeParcelable(searchParameters, flags)
        if (payment == null) out.writeInt(0) else {
            out.writeInt(1)
            payment.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutOffer> {
            override fun createFromParcel(parcel: Parcel): CheckoutOffer {
                // The argument order matches the write order, and the !! on the id and the search
                // parameters makes a null there throw.
                return CheckoutOffer(
                        id = parcel.readString()!!,
                        offer = if (parcel.readInt() == 0) null else parcelableCreator<SearchDetailsOffer>().createFromParcel(parcel),
                        price = if (parcel.readInt() == 0) null else JmPriceDetails.CREATOR.createFromParcel(parcel),
                        booking = if (parcel.readInt() == 0) null else JmBookingDetails.CREATOR.createFromParcel(parcel),
                        terms = if (parcel.readInt() == 0) null else JmTerms.CREATOR.createFromParcel(parcel),
                        guests = if (parcel.readInt() == 0) null else Guests.CREATOR.createFromParcel(parcel),
                        searchParameters = parcel.readParcelable<SearchParameters>(CheckoutOffer::class.java.classLoader)!!,
                        payment = if (parcel.readInt() == 0) null else JmPaymentDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CheckoutOffer?> = arrayOfNulls(size)
        }
    }
}
