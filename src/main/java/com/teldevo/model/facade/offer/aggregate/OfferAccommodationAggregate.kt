/*
 * Bundles an offer's accommodation facts into one immutable parcelable value. These are
 * descriptive text, optional size and capacity figures, location, rating, and lists of media and
 * features. Parcelize writes and restores every constructor property, and every construction,
 * including copy() and restoring from a Parcel, passes the new instance to ModelRegistry.register.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable
import com.teldevo.model.search.details.SearchDetailsOfferDistance
import com.teldevo.model.search.details.SearchDetailsOfferLocation
import com.teldevo.model.search.details.SearchDetailsOfferNamedItem
import com.teldevo.model.search.details.SearchDetailsOfferRating
import com.teldevo.model.search.details.SearchDetailsOfferSalesArgument
import com.teldevo.model.search.details.SearchDetailsOfferTitle
import com.teldevo.model.search.details.SearchDetailsOfferUnit
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferAccommodationAggregate(
    val title: SearchDetailsOfferTitle,
    val accommodationTypeLabel: String,
    val squareMeters: String?,
    val maxPersonsCount: Int?,
    val bedroomsCount: Int?,
    val bathroomsCount: Int?,
    val location: SearchDetailsOfferLocation,
    val rating: SearchDetailsOfferRating?,
    val media: List<Parcelable>,
    val salesArguments: List<SearchDetailsOfferSalesArgument>,
    val amenities: List<SearchDetailsOfferNamedItem>,
    val distances: List<SearchDetailsOfferDistance>,
    val unit: SearchDetailsOfferUnit
) : Parcelable {

    init {
        // This runs for each instance, so an equal copy made by copy() is registered by a separate
        // call.
        ModelRegistry.register(this)
    }

    /**
     * The empty companion gives companion extension functions a target.
     */
    companion object
}
