/*
 * Parcelable offer entry holding an id, alias ids and coordinates.
 */
package com.teldevo.model.search.list

import android.os.Parcelable
import com.teldevo.model.platform.LatLon
import kotlinx.parcelize.Parcelize
import registry.ParcelableRegistry

@Parcelize
data class SearchOffer(
    val id: String,
    val aliasIds: Set<String>,
    val coordinates: LatLon,
) : Parcelable {

    /**
     * Also runs for copies and unparcelled instances.
     */
    init {
        ParcelableRegistry.register(this)
    }
}
