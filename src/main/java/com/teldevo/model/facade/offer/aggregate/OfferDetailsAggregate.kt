/*
 * Combines an offer's static details, which are always present, with jmDetails, guests, reviews
 * and units, each of which may be null. Instances are parcelable and passed to
 * ModelRegistry.register on creation.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable
import com.teldevo.model.search.guests.Guests
import com.teldevo.model.search.jm.details.JmDetails
import com.teldevo.model.search.offerdetails.OfferDetails
import com.teldevo.model.search.offerunit.OfferUnits
import com.teldevo.model.search.reviews.Reviews
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferDetailsAggregate(
    val staticDetails: OfferDetails,
    val jmDetails: JmDetails?,
    val guests: Guests?,
    val reviews: Reviews?,
    val units: OfferUnits?
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object
}
