/*
 * Parcelable pair of a name and a label, registered with ModelRegistry on construction, copy() or
 * unparceling.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferNamedItem(
    val name: String,
    val label: String,
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
}
