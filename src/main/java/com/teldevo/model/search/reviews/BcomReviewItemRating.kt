/*
 * Pairs a float score with its label and writes them to a Parcel as a float and then a string. It
 * sits inside a BcomReviewItem's parcel, after that item's presence flag.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class BcomReviewItemRating(private val value: Float, private val label: String) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<BcomReviewItemRating> {
        override fun createFromParcel(parcel: Parcel): BcomReviewItemRating {
            // Reads the float before the string, mirroring writeToParcel.
            return BcomReviewItemRating(parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BcomReviewItemRating?> {
            return arrayOfNulls(size)
        }
    }
}
