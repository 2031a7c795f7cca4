/*
 * Holds one identified meta-rating with its numeric value and label, and sends them through a
 * parcel as a string, a float and a string. Reviews writes a count of these first and then each
 * entry in turn.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ReviewsMetaRating(private val id: String, private val value: Float, private val ratingLabel: String) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeFloat(value)
        out.writeString(ratingLabel)
    }

    companion object CREATOR : Parcelable.Creator<ReviewsMetaRating> {
        override fun createFromParcel(parcel: Parcel): ReviewsMetaRating {
            // Reads id, value and ratingLabel in that order; a null for either string throws
            // NullPointerException through !!.
            return ReviewsMetaRating(parcel.readString()!!, parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewsMetaRating?> {
            return arrayOfNulls(size)
        }
    }
}
