/*
 * Sends the chosen price type as the search parameter pricetype, using the stored string unchanged
 * as value. Only that string is parceled. CREATOR rebuilds the filter through its constructor, so
 * restored filters are registered in init just as new ones are.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class PriceTypeFilter(private val typeValue: String) : AbstractSearchParameter() {
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = typeValue

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(typeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceTypeFilter> = object : Parcelable.Creator<PriceTypeFilter> {
            override fun createFromParcel(source: Parcel): PriceTypeFilter =
                PriceTypeFilter(source.readString()!!)

            override fun newArray(size: Int): Array<PriceTypeFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("pricetype", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
