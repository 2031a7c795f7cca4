/*
 * Holds a pinboard id as the search parameter pinboardId, with value returning the id unchanged.
 * Parceling writes only the id string. CREATOR rebuilds the filter through the constructor, so the
 * init registration runs on both fresh and restored instances.
 */
package com.teldevo.model.search.filter.wellKnown.pinboard

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class PinboardFilter(private val id: String) : AbstractSearchParameter() {
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = id

    override fun describeContents(): Int = 0

    /**
     * Nothing else is written, so createFromParcel must read exactly one string and no more.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinboardFilter> = object : Parcelable.Creator<PinboardFilter> {
            override fun createFromParcel(source: Parcel): PinboardFilter =
                PinboardFilter(source.readString()!!)

            override fun newArray(size: Int): Array<PinboardFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("pinboardId", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
