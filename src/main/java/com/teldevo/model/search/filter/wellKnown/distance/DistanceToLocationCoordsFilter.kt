/*
 * Wraps a LatLon as a single-valued "toLocationCoords" search parameter whose value is whatever
 * LatLon's toString produces. Parceling is handed to LatLon entirely: writeToParcel forwards to
 * the coordinates' own writer. The CREATOR rebuilds them with LatLon.CREATOR before wrapping them
 * in a new filter.
 */
package com.teldevo.model.search.filter.wellKnown.distance

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.LatLon
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class DistanceToLocationCoordsFilter(private val coordinates: LatLon) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String
        get() = coordinates.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the coordinates inline with no class name before them, which is why the reader
        // calls LatLon.CREATOR directly.
        coordinates.writeToParcel(parcel, flags)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor(
                "toLocationCoords",
                SearchParameterType.SINGLE
            )

        @JvmField
        val CREATOR: Parcelable.Creator<DistanceToLocationCoordsFilter> = object : Parcelable.Creator<DistanceToLocationCoordsFilter> {
            override fun createFromParcel(parcel: Parcel) =
                DistanceToLocationCoordsFilter(LatLon.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<DistanceToLocationCoordsFilter?>(size)
        }
    }
}
