/*
 * Bundles one offer with the search parameters it came from, as a parcelable list entry.
 */
package com.teldevo.shared.common.interfaces

import android.os.Parcelable

import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.search.SearchParams

import kotlinx.parcelize.Parcelize

/**
 * Only priceInfo is mutable: it starts null and can be filled in after the item is built.
 */
@Parcelize
data class OffersListItem(
    val dataId: String,
    val offer: Offer,
    val searchParams: SearchParams,
    var priceInfo: OfferPriceInfo? = null,
) : Parcelable
