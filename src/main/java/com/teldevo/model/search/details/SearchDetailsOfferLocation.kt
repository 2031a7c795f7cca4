/*
 * Parcelable value holding an offer location's id, label, trail and LatLon coordinates; each new
 * instance is passed to ModelRegistry.
 */
package com.teldevo.model.search.details

import android.os.Parcelable
import com.teldevo.model.platform.LatLon
import com.teldevo.model.search.location.LocationId
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class SearchDetailsOfferLocation(
    val id: LocationId,
    val label: String,
    val trail: SearchDetailsOfferLocationTrail,
    val coordinates: LatLon,
) : Parcelable {
    init {
        // Also runs for instances made by copy() or read back from a Parcel, since both go through
        // the constructor.
        ModelRegistry.register(this)
    }
}
