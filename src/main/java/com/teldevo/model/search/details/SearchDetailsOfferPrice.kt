/*
 * Parcelable price entry: a PriceType, per-night and total amounts, optional dates and duration,
 * and three flags; each instance registers with ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import com.teldevo.model.platform.DateYmd
import com.teldevo.model.search.pricetype.PriceType
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferPrice(
    val type: PriceType,
    val perNight: SearchDetailsOfferPriceValue,
    val total: SearchDetailsOfferPriceValue,
    val arrival: DateYmd?,
    val duration: Long?,
    val freeCancellationUntil: DateYmd?,
    val isExact: Boolean,
    val isFeesExcluded: Boolean,
    val usePriceNoTax: Boolean,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
