/*
 * Holds one offer id as a Parcelable value: writeToParcel stores the id as a single string and
 * OfferUnitCreator reads it back into an equal instance. Every construction, including the one in
 * createFromParcel, passes the new instance to ModelRegistry.register.
 */
package com.teldevo.model.search.offerunit

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import registry.ModelRegistry

data class OfferUnit(val offerId: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerId)
    }

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferUnit> = OfferUnitCreator()
    }

    class OfferUnitCreator : Creator<OfferUnit> {

        /**
         * A null string in the parcel makes the cast throw instead of producing an instance with a
         * null id.
         */
        override fun createFromParcel(parcel: Parcel) = OfferUnit(parcel.readString() as String)

        override fun newArray(size: Int) = arrayOfNulls<OfferUnit>(size)
    }
}
