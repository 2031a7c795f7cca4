/*
 * Holds rating and review totals and carries them across a Parcel. The constructor requires the
 * rating value and scale to be both set or both absent. CREATOR reads back the fields that
 * writeToParcel writes, one by one and in the same order.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ReviewsStatistics(
    val ratingsCount: Int,
    val ratingsValue: Float?,
    val ratingsScale: Float?,
    val ratingsLabel: String?,
    val reviewsCount: Int
) : Parcelable {

    init {
        // Value and scale must come as a pair. One without the other throws
        // IllegalArgumentException, and this also happens when a parcel's two presence flags
        // disagree.
        require(ratingsValue == null && ratingsScale == null || ratingsValue != null && ratingsScale != null)
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ratingsCount)
        // Each nullable float follows a presence flag, so value 4.5 with scale 5 writes 1, 4.5, 1,
        // 5.
        if (ratingsValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratingsValue)
        }
        if (ratingsScale == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratingsScale)
        }
        out.writeString(ratingsLabel)
        out.writeInt(reviewsCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsStatistics> = object : Parcelable.Creator<ReviewsStatistics> {
            override fun createFromParcel(source: Parcel): ReviewsStatistics? {
                return ReviewsStatistics(
                    source.readInt(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ReviewsStatistics?> = arrayOfNulls(size)
        }
    }
}
