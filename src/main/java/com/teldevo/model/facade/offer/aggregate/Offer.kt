/*
 * Parcelable offer that bundles search parameters, a status and six optional sub-aggregates.
 * writeToParcel emits the fields in a fixed order, and OfferParcelCreator reads them back in that
 * same order, so adding or reordering a field means changing both sides together. Only
 * searchParameters goes through writeParcelable/readParcelable, which carry class information. The
 * status and the aggregates are written inline and read with their known creators.
 */
package com.teldevo.model.facade.offer.aggregate

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.facade.offer.aggregate.price.OfferPriceAggregate
import com.teldevo.model.platform.AnalyticsContext
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class Offer(val id: String, val searchParameters: SearchParameters, val status: OfferStatus, val accommodation: OfferAccommodationAggregate?, val booking: OfferBookingAggregate?, val price: OfferPriceAggregate?, val availability: OfferAvailabilityAggregate?, val details: OfferDetailsAggregate?, val analyticsContext: AnalyticsContext?) : Parcelable {
    init { ModelRegistry.register(this) }

    class OfferParcelCreator : Parcelable.Creator<Offer> {
        // Each nullable aggregate is preceded by a 0/1 presence flag.
        override fun createFromParcel(parcel: Parcel): Offer = Offer(
            id = parcel.readString()!!,
            searchParameters = parcel.readParcelable<SearchParameters>(Offer::class.java.classLoader)!!,
            status = OfferStatus.CREATOR.createFromParcel(parcel),
            accommodation = if (parcel.readInt() == 0) null else parcelableCreator<OfferAccommodationAggregate>().createFromParcel(parcel),
            booking = if (parcel.readInt() == 0) null else parcelableCreator<OfferBookingAggregate>().createFromParcel(parcel),
            price = if (parcel.readInt() == 0) null else parcelableCreator<OfferPriceAggregate>().createFromParcel(parcel),
            availability = if (parcel.readInt() == 0) null else parcelableCreator<OfferAvailabilityAggregate>().createFromParcel(parcel),
            details = if (parcel.readInt() == 0) null else parcelableCreator<OfferDetailsAggregate>().createFromParcel(parcel),
            analyticsContext = if (parcel.readInt() != 0) AnalyticsContext.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(this@Offer.id)
        out.writeParcelable(this@Offer.searchParameters, flags)
        // Status is written inline without a presence flag because its type is non-null. The
        // creator reads it back at this same position with OfferStatus.CREATOR.
        this@Offer.status.writeToParcel(out, flags)
        // For example, an offer with only price set writes the flags 0, 0, 1, then the price
        // bytes, then 0, 0, 0.
        if (this@Offer.accommodation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.accommodation.writeToParcel(out, flags)
        }
        if (this@Offer.booking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.booking.writeToParcel(out, flags)
        }
        if (this@Offer.price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.price.writeToParcel(out, flags)
        }
        if (this@Offer.availability == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.availability.writeToParcel(out, flags)
        }
        if (this@Offer.details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.details.writeToParcel(out, flags)
        }
        // analyticsContext uses the same 0/1 flag scheme, even though the creator reads it with
        // AnalyticsContext.CREATOR rather than parcelableCreator.
        if (this@Offer.analyticsContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this@Offer.analyticsContext.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Offer> = OfferParcelCreator()
    }
}
