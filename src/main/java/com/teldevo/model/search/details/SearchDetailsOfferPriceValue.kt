/*
 * Parcelable amount with a currency code, a non-null duration and an optional valueInEur; each
 * instance registers with ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferPriceValue(
    val value: Double,
    val currencyCode: String,
    val duration: Long,
    val valueInEur: Double?,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
