/*
 * Carries five completion flags and lets Android pass them through a Parcel. writeToParcel writes
 * one int per flag, and OfferStatusCreator reads them back in the same order, so any field that is
 * added or moved must change both.
 */
package com.teldevo.model.facade.offer.aggregate

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferStatus(
    val accommodationCompleted: Boolean,
    val priceCompleted: Boolean,
    val bookingCompleted: Boolean,
    val availabilityCompleted: Boolean,
    val detailsCompleted: Boolean,
) : Parcelable {
    init {
        // Runs on every construction, including each one made by createFromParcel.
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True becomes 1 and false becomes 0; the reader takes any non-zero int as true.
        parcel.writeInt(if (this.accommodationCompleted) 1 else 0)
        parcel.writeInt(if (this.priceCompleted) 1 else 0)
        parcel.writeInt(if (this.bookingCompleted) 1 else 0)
        parcel.writeInt(if (this.availabilityCompleted) 1 else 0)
        parcel.writeInt(if (this.detailsCompleted) 1 else 0)
    }

    class OfferStatusCreator : Parcelable.Creator<OfferStatus> {
        override fun createFromParcel(parcel: Parcel): OfferStatus {
            return OfferStatus(
                accommodationCompleted = parcel.readInt() != 0,
                priceCompleted = parcel.readInt() != 0,
                bookingCompleted = parcel.readInt() != 0,
                availabilityCompleted = parcel.readInt() != 0,
                detailsCompleted = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OfferStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = OfferStatusCreator()
    }
}
