/*
 * A search parameter named "location" of type SINGLE that wraps a LocationId and takes its value
 * from location.value. The LocationId writes itself into the parcel. CREATOR reads it back through
 * parcelableCreator from kotlinx.parcelize, which looks up the Creator for LocationId at run time
 * instead of naming a CREATOR field.
 */
package com.teldevo.model.search.filter.wellKnown.location

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.location.LocationId
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class LocationFilter(private val location: LocationId) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val value: String
        get() = location.value

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // No extra header or tag is written, so the parcel bytes for this filter are exactly those
        // of its LocationId.
        location.writeToParcel(dest, flags)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("location", SearchParameterType.SINGLE)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<LocationFilter> {
            override fun newArray(size: Int): Array<LocationFilter?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel) = LocationFilter(parcelableCreator<LocationId>().createFromParcel(source))
        }
    }
}
