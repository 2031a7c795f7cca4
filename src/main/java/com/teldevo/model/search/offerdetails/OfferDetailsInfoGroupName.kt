/*
 * Wraps a single required string value as a parcelable group name, which is written and read as
 * one string.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsInfoGroupName(

    val value: String

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsInfoGroupName> =
            object : Parcelable.Creator<OfferDetailsInfoGroupName> {

                override fun createFromParcel(parcel: Parcel): OfferDetailsInfoGroupName {
                    // value is non-null, so writeToParcel never writes null and the !! holds for
                    // parcels this class produced.
                    return OfferDetailsInfoGroupName(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OfferDetailsInfoGroupName?> {
                    return arrayOfNulls(size)
                }

            }

        /**
         * These private instances are built while the companion object initialises, so each one
         * also passes through the init block and ModelRegistry.register. Because they are private,
         * they can be reached only from inside this class.
         */
        private val OVERVIEW = OfferDetailsInfoGroupName("overview")
        private val AMENITIES = OfferDetailsInfoGroupName("amenities")
        private val SURROUNDINGS = OfferDetailsInfoGroupName("surroundings")
        private val OUTSIDE_AREA = OfferDetailsInfoGroupName("outsidAria")
        private val COMPOSITION_OF_ROOMS = OfferDetailsInfoGroupName("compositionOfRooms")
        private val HOUSE_INFO = OfferDetailsInfoGroupName("houseInfo")
        private val FREE_TIME_ACTIVITIES = OfferDetailsInfoGroupName("freeTimeActivities")
        private val COVID_AMENITIES = OfferDetailsInfoGroupName("covidAmenities")
    }
}
