/*
 * Holds a minimum, a maximum and a currency code as a data class, so equality and hashing cover
 * all three fields. Parceling writes min, max and code in that order, and CREATOR reads them back
 * by position. Swapping the two int writes would silently swap the bounds.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class PriceRange constructor(
    val min: Int,
    val max: Int,
    val currencyCode: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(min)
        out.writeInt(max)
        out.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceRange> = object : Parcelable.Creator<PriceRange> {
            override fun createFromParcel(source: Parcel): PriceRange =
                PriceRange(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<PriceRange?> = arrayOfNulls(size)
        }
    }

    init {
        ModelRegistry.register(this)
    }
}
