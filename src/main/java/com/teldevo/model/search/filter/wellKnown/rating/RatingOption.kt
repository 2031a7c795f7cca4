/*
 * Holds one selectable rating choice: a display label, a float rating and an int value.
 * RatingsFilterDetails matches that int against its active and default values. writeToParcel and
 * CREATOR move the three fields in the same order: label, rating, value.
 */
package com.teldevo.model.search.filter.wellKnown.rating

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class RatingOption constructor(
    val label: String,
    val rating: Float,
    val value: Int
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeFloat(rating)
        out.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingOption> = object : Parcelable.Creator<RatingOption> {
            override fun createFromParcel(`in`: Parcel) = RatingOption(
                label = `in`.readString()!!,
                rating = `in`.readFloat(),
                value = `in`.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RatingOption>(size)
        }
    }
}
