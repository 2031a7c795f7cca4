/*
 * Wraps an int zoom value as the search parameter mapZoom, with value giving it as decimal text,
 * so 12 becomes "12". The Parcelable members write and read that one int, so the filter can be
 * passed in a Parcel. Each construction, including the one inside CREATOR, hands the new instance
 * to ModelRegistry.register.
 */
package com.teldevo.model.search.filter.wellKnown.location

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class MapZoomFilter(private val mapZoom: Int) : AbstractSearchParameter() {
    /**
     * Builds a fresh descriptor on every read rather than caching one.
     */
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = mapZoom.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(mapZoom)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapZoomFilter> = object : Parcelable.Creator<MapZoomFilter> {
            // Reads exactly the single int that writeToParcel wrote.
            override fun createFromParcel(source: Parcel): MapZoomFilter = MapZoomFilter(source.readInt())

            override fun newArray(size: Int): Array<MapZoomFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("mapZoom", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
