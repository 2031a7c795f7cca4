/*
 * Holds a rating value with the scale it is measured on and a label, and sends them through a
 * parcel as two floats followed by a string.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ReviewItemRating(private val value: Float, private val scale: Float, private val label: String) : Parcelable {
    init {
        ModelRegistry.register(this)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        out.writeFloat(scale)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<ReviewItemRating> {
        override fun createFromParcel(parcel: Parcel): ReviewItemRating {
            // Both floats are read by position, so swapping the writes of value and scale would
            // swap them here: 8.5 out of 10 would come back as 10 out of 8.5.
            return ReviewItemRating(parcel.readFloat(), parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewItemRating?> {
            return arrayOfNulls(size)
        }
    }
}
