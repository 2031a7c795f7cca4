/*
 * Holds one item with a required label and an optional icon string, parcelled as two strings in
 * that order.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsInfoGroupItem(

    val label: String,
    val icon: String?

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsInfoGroupItem> =
            object : Parcelable.Creator<OfferDetailsInfoGroupItem> {

                override fun createFromParcel(parcel: Parcel): OfferDetailsInfoGroupItem {
                    // The label read uses !! because label is non-null and is always written
                    // first; icon may come back as null, matching a null written by writeToParcel.
                    return OfferDetailsInfoGroupItem(
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OfferDetailsInfoGroupItem?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
