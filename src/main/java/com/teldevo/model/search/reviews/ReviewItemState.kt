/*
 * Marks whether a review is original or translated, and sends the choice through a parcel as the
 * constant's name.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class ReviewItemState: Parcelable {
    ORIGINAL,
    TRANSLATED;

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ReviewItemState> {
        override fun createFromParcel(parcel: Parcel): ReviewItemState {
            // A string matching neither ORIGINAL nor TRANSLATED makes valueOf throw
            // IllegalArgumentException, and null throws NullPointerException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewItemState?> {
            return arrayOfNulls(size)
        }
    }
}
