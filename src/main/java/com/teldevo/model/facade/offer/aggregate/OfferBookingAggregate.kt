/*
 * Describes how an offer is booked through a provider: the booking type, the provider's name, a
 * deeplink and the provider's offers. It is an immutable parcelable value passed to
 * ModelRegistry.register whenever an instance is created.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import com.teldevo.model.search.details.SearchDetailsOfferBookingType
import com.teldevo.model.search.details.SearchDetailsProviderOffer
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferBookingAggregate(
    val bookingType: SearchDetailsOfferBookingType,
    val providerName: String,
    val deeplink: UrlString,
    val providerOffers: List<SearchDetailsProviderOffer>
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object
}
