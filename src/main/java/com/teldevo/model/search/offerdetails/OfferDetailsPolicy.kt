/*
 * Holds a labelled policy that is either allowed or not; since Parcel has no boolean write here,
 * the flag is stored as an int.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsPolicy(
    val label: String,
    val allowed: Boolean,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // true is stored as 1 and false as 0; on read any non-zero value maps back to true, so 1
        // means allowed and 0 means not allowed.
        out.writeInt(if (allowed) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsPolicy> = object : Parcelable.Creator<OfferDetailsPolicy> {

            override fun createFromParcel(parcel: Parcel): OfferDetailsPolicy = OfferDetailsPolicy(
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<OfferDetailsPolicy?> = arrayOfNulls(size)
        }
    }
}
