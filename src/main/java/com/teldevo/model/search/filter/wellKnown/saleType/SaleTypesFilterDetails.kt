/*
 * Groups the list of SaleType options with the FilterDetailsElement name and isActive flag. The
 * parcel layout is a count, then each SaleType through its own writeToParcel, then the name, then
 * the flag as 1 or 0. CREATOR reads the same sequence through SaleType.CREATOR. Unlike
 * RatingsFilterDetails, no construction check applies, so an empty list is accepted.
 */
package com.teldevo.model.search.filter.wellKnown.saleType

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class SaleTypesFilterDetails constructor(
    val saleTypes: List<SaleType>,
    override val name: String,
    override val isActive: Boolean
) : FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(saleTypes.size)
        saleTypes.forEach { saleType ->
            saleType.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleTypesFilterDetails> = object : Parcelable.Creator<SaleTypesFilterDetails> {
            override fun createFromParcel(`in`: Parcel): SaleTypesFilterDetails {
                val saleTypesSize = `in`.readInt()
                // The count sizes the list up front; a count of zero skips the loop and yields an
                // empty list.
                val saleTypes = ArrayList<SaleType>(saleTypesSize)
                for (i in 0 until saleTypesSize) {
                    saleTypes.add(SaleType.CREATOR.createFromParcel(`in`))
                }
                val name = `in`.readString()!!
                return SaleTypesFilterDetails(
                    saleTypes = saleTypes,
                    name = name,
                    isActive = `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SaleTypesFilterDetails>(size)
        }
    }
}
