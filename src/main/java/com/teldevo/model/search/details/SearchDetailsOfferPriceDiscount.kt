/*
 * Parcelable discount with a required label and optional description, registered with
 * ModelRegistry when constructed.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferPriceDiscount(
    val label: String,
    val description: String?,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
