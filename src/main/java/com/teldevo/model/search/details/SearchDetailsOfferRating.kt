/*
 * Holds a star rating with an optional rating count and label, and copies it through an Android
 * Parcel field by field. Every instance, including one rebuilt from a parcel, is passed to
 * ModelRegistry.registerModel while it is being constructed.
 */
package com.teldevo.model.search.details

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class SearchDetailsOfferRating(private val maxStarsCount: Float, private val starsValue: Float, private val ratingsCount: Int?, private val ratingsLabel: String?) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }

    /**
     * Reads in the same order writeToParcel writes: two floats, then a 0/1 flag telling whether a
     * count int follows, then the label. A null count takes one int in the parcel, and a present
     * count takes two.
     */
    protected constructor(`in`: Parcel) : this(`in`.readFloat(), `in`.readFloat(), if (`in`.readInt() == 0) null else `in`.readInt()!!, `in`.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(maxStarsCount)
        dest.writeFloat(starsValue)
        if (ratingsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ratingsCount)
        }
        dest.writeString(ratingsLabel)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsOfferRating> = object : Parcelable.Creator<SearchDetailsOfferRating> {
            override fun createFromParcel(`in`: Parcel): SearchDetailsOfferRating? {
                return SearchDetailsOfferRating(`in`)
            }

            override fun newArray(size: Int): Array<SearchDetailsOfferRating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
