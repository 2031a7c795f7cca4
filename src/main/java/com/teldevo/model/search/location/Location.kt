/*
 * Parcelable location pairing a LocationId and label with the SearchParameters that belong to it.
 */
package com.teldevo.model.search.location

import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import kotlinx.parcelize.Parcelize
import registry.ParcelableRegistry

@Parcelize
data class Location(
    val id: LocationId,
    val label: String,
    val searchParameters: SearchParameters,
) : Parcelable {

    /**
     * Also runs when Parcelize recreates the object from a Parcel.
     */
    init {
        ParcelableRegistry.register(this)
    }
}
