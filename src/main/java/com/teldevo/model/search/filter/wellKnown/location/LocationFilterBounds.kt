/*
 * A data class that pairs an optional center point with a required GeoRect. It parcels a presence
 * flag, then the LatLon only when one is present, then the rect. CREATOR mirrors this and reads a
 * LatLon only after a nonzero flag.
 */
package com.teldevo.model.search.filter.wellKnown.location

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.GeoRect
import com.teldevo.model.platform.LatLon
import registry.ModelRegistry

data class LocationFilterBounds(
    private val center: LatLon?,
    private val rect: GeoRect
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The flag is needed because nothing else marks whether a center was written; without it,
        // the reader could not tell whether the next bytes belong to a LatLon or to the rect.
        when {
            center == null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                center.writeToParcel(dest, flags)
            }
        }
        // The rect is always written last and read last, whether or not a center is present.
        rect.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LocationFilterBounds> {
            override fun newArray(size: Int): Array<LocationFilterBounds?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel) = LocationFilterBounds(
                when (source.readInt()) {
                    // Only 0 means absent, and any other value is treated as a present center.
                    0 -> null
                    else -> LatLon.CREATOR.createFromParcel(source)
                }, GeoRect.CREATOR.createFromParcel(source)
            )
        }
    }
}
