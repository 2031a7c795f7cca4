/*
 * Parcelable grouping of current and striked prices plus a discount; all three may be null, and
 * each instance registers with ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferPriceCollection(
    val current: SearchDetailsOfferPrice?,
    val striked: SearchDetailsOfferPrice?,
    val discount: SearchDetailsOfferPriceDiscount?,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
