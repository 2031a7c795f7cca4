/*
 * Parcelable wrapper around a string id, registered on every construction.
 */
package com.teldevo.model.search.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import registry.ParcelableRegistry

@Parcelize
data class LocationId(val value: String) : Parcelable {

    init {
        ParcelableRegistry.register(this)
    }

    /**
     * The empty companion lets extensions be declared on LocationId.Companion.
     */
    companion object
}
