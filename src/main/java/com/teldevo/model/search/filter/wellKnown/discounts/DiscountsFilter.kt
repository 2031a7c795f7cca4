/*
 * Turns a boolean into a single-valued "discounts" search parameter whose value is the text "1" or
 * "0". It is parceled as a single int, and the CREATOR decodes that int with the reverse mapping.
 */
package com.teldevo.model.search.filter.wellKnown.discounts

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.AbstractSearchParameter
import com.teldevo.model.search.parameter.SearchParameterDescriptor
import com.teldevo.model.search.parameter.SearchParameterType
import registry.ModelRegistry

public class DiscountsFilter(private val enabled: Boolean) : AbstractSearchParameter() {
    init {
        ModelRegistry.register(this)
    }

    override val descriptor: SearchParameterDescriptor
        get() = createDescriptor()

    override val value: String
        get() = if (enabled) "1" else "0"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
    }

    public companion object {
        public fun createDescriptor(): SearchParameterDescriptor =
            SearchParameterDescriptor(
                "discounts",
                SearchParameterType.SINGLE
            )

        @JvmField
        val CREATOR: Parcelable.Creator<DiscountsFilter> = object : Parcelable.Creator<DiscountsFilter> {
            override fun createFromParcel(parcel: Parcel) =
                DiscountsFilter(parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<DiscountsFilter?>(size)
        }
    }
}
