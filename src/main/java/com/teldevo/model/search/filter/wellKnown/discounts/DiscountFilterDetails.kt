/*
 * Holds a named on/off entry for filter details. It is written to a parcel as the name string
 * followed by the flag as an int, and the CREATOR reads them back in that same order.
 */
package com.teldevo.model.search.filter.wellKnown.discounts

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

public data class DiscountFilterDetails(override val name: String, override val isActive: Boolean) : FilterDetailsElement {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            // The flag is stored as an int, 1 or 0; the reader turns any non-zero int back into
            // true.
            writeInt(if (isActive) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountFilterDetails> = object : Parcelable.Creator<DiscountFilterDetails> {
            override fun createFromParcel(parcel: Parcel) =
                DiscountFilterDetails(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<DiscountFilterDetails?>(size)
        }
    }
}
