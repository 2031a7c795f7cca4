/*
 * Wraps a free-form traveller type string, sends it through a parcel as that single string, and
 * offers four predefined instances on the companion. Any string is accepted, so a parcel can carry
 * types beyond the four constants.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ReviewItemTravellerType(private val value: String): Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ReviewItemTravellerType> {
        override fun createFromParcel(parcel: Parcel): ReviewItemTravellerType {
            return ReviewItemTravellerType(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewItemTravellerType?> {
            return arrayOfNulls(size)
        }

        /**
         * Equality comes from the data class, so a value read from a parcel equals the matching
         * constant; for example, "couple" equals COUPLE.
         */
        val SOLO_TRAVELER = ReviewItemTravellerType("solo traveler")

        val COUPLE = ReviewItemTravellerType("couple")

        val FAMILY = ReviewItemTravellerType("family")

        val GROUP = ReviewItemTravellerType("group")
    }
}
