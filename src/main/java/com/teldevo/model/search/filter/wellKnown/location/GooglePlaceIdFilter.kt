/*
 * A search parameter named "gpid" of type SINGLE whose value is the stored id string, unchanged;
 * the parcel holds just that one string.
 */
package com.teldevo.model.search.filter.wellKnown.location

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class GooglePlaceIdFilter(private val id: String) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    /**
     * No transformation is applied, so an empty id passes through as an empty value.
     */
    override val value: String
        get() = id

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
    }

    companion object {
        fun createDescriptor(): SearchParameterDescriptor {
            return SearchParameterDescriptor("gpid", SearchParameterType.SINGLE)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<GooglePlaceIdFilter> {
            override fun newArray(size: Int): Array<GooglePlaceIdFilter?> = arrayOfNulls(size)
            // A null string in the parcel throws NullPointerException through !!.
            override fun createFromParcel(source: Parcel) = GooglePlaceIdFilter(source.readString()!!)
        }
    }
}
