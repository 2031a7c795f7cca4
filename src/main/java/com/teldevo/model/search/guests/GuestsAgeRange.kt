/*
 * An age band with a count limit, parcelled as three ints (minAge, maxAge, maxCount) that the
 * creator reads back in that order.
 */
package com.teldevo.model.search.guests

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class GuestsAgeRange(
    val minAge: Int,
    val maxAge: Int,
    val maxCount: Int
) : Parcelable {
    class GuestsAgeRangeCreator : Parcelable.Creator<GuestsAgeRange> {
        override fun createFromParcel(parcel: Parcel) = GuestsAgeRange(
            parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<GuestsAgeRange>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestsAgeRange> =
            GuestsAgeRangeCreator()
    }

    init {
        // Equal bounds are allowed, so (5, 5) passes while (6, 5) throws; maxCount is not checked.
        require(minAge <= maxAge)

        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(minAge)
        out.writeInt(maxAge)
        out.writeInt(maxCount)
    }
}
