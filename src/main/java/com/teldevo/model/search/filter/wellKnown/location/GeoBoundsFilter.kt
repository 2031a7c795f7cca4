/*
 * A search parameter named "bounds" of type SINGLE that wraps one GeoRect. Its value is the rect's
 * toString, and its parcel form is the GeoRect's own, read back through GeoRect.CREATOR, so this
 * class adds no fields of its own to the parcel.
 */
package com.teldevo.model.search.filter.wellKnown.location

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.GeoRect
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class GeoBoundsFilter(private val rect: GeoRect) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val value: String
        get() = rect.toString()

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        rect.writeToParcel(dest, flags)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("bounds", SearchParameterType.SINGLE)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<GeoBoundsFilter> {
            override fun newArray(size: Int): Array<GeoBoundsFilter?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): GeoBoundsFilter {
                return GeoBoundsFilter(GeoRect.CREATOR.createFromParcel(source))
            }
        }
    }
}
