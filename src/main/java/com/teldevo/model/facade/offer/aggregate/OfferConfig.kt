/*
 * Pairs an offer id with the search parameters it is requested under, and registers each instance
 * on creation.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class OfferConfig(
    val offerId: String,
    val searchParameters: SearchParameters
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }
}
