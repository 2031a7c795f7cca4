/*
 * Holds an ordered list of OfferUnit values and parcels it as a count followed by each unit's own
 * parcel data. The creator reads the count, rebuilds that many units through OfferUnit.CREATOR,
 * and wraps them, so every construction reaches ModelRegistry.register.
 */
package com.teldevo.model.search.offerunit

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import registry.ModelRegistry

data class OfferUnits(val units: List<OfferUnit>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because OfferUnit writes no length or delimiter, and the
        // reader needs it to know how many ids follow.
        out.writeInt(units.size)
        units.forEach { it.writeToParcel(out, flags) }
    }

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferUnits> = OfferUnitsCreator()
    }

    class OfferUnitsCreator : Creator<OfferUnits> {

        override fun createFromParcel(parcel: Parcel): OfferUnits {
            val size = parcel.readInt()

            val units = ArrayList<OfferUnit>(size)
            for (i in 0 until size) {
                // Each call consumes exactly one string, so with a count of 3 the loop reads three
                // consecutive strings in their written order.
                units += OfferUnit.CREATOR.createFromParcel(parcel)
            }

            return OfferUnits(units)
        }

        override fun newArray(size: Int) = arrayOfNulls<OfferUnits>(size)
    }
}
