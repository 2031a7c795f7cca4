/*
 * Turns a Price into the search parameter maxPricePerNight, whose value is Price.toString, so 120
 * with code EUR yields "120EUR". The Price's fields are written straight into the same Parcel
 * rather than as a nested Parcelable. That is why CREATOR reads them back with Price.CREATOR
 * directly.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

class MaxPriceFilter(private val price: Price) : AbstractSearchParameter() {
    override val descriptor: SearchParameterDescriptor get() = createDescriptor()

    override val value: String get() = price.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Delegates the layout to Price, so any change to Price's write order also changes this
        // filter's parcel format.
        price.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxPriceFilter> = object : Parcelable.Creator<MaxPriceFilter> {
            override fun createFromParcel(source: Parcel): MaxPriceFilter =
                MaxPriceFilter(Price.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<MaxPriceFilter?> = arrayOfNulls(size)
        }

        fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor("maxPricePerNight", SearchParameterType.SINGLE)
    }

    init {
        ModelRegistry.register(this)
    }
}
