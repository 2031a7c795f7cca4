/*
 * Holds an optional start and an optional end value as Long seconds and parcels them, writing each
 * as an int presence flag followed by the long only when it is present.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsDateRange(

    val startSecondsSinceMidnight: Long?,
    val endSecondsSinceMidnight: Long?

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: a null start and an end of 36000 write int 0, then int 1, then long 36000, with
        // no long written for the missing start.
        if (startSecondsSinceMidnight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startSecondsSinceMidnight)
        }

        if (endSecondsSinceMidnight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endSecondsSinceMidnight)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsDateRange> =
            object : Parcelable.Creator<OfferDetailsDateRange> {

                // Kotlin evaluates arguments left to right, so the first flag/long pair fills
                // start and the second fills end, matching the write order.
                override fun createFromParcel(parcel: Parcel): OfferDetailsDateRange {
                    return OfferDetailsDateRange(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<OfferDetailsDateRange?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
