/*
 * Wraps a sale type name as a search parameter. Its value is that name unchanged, and its
 * descriptor uses the key "saleType" with SearchParameterType.UNIQUE_COLLECTION. Only the name is
 * written to a Parcel, and CREATOR rebuilds the filter from it.
 */
package com.teldevo.model.search.filter.wellKnown.saleType

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class SaleTypeFilter(
    private val name: String
) : AbstractSearchParameter() {

    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String?
        get() = name

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Callable without an instance; the descriptor getter calls it on each read, so every
         * instance reports the same key and type.
         */
        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("saleType", SearchParameterType.UNIQUE_COLLECTION)

        @JvmField
        val CREATOR: Parcelable.Creator<SaleTypeFilter> = object : Parcelable.Creator<SaleTypeFilter> {
            override fun createFromParcel(`in`: Parcel) = SaleTypeFilter(
                name = `in`.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SaleTypeFilter>(size)
        }
    }
}
