/*
 * Holds a room with a type, lists of beds and properties, an optional sleeping capacity and icon
 * names, written field by field in a fixed order that writeToParcel and the creator share.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsRoom(
    val type: String,
    val beds: List<String>,
    val properties: List<String>,
    val sleepingCapacity: String?,
    val icons: List<String>,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // Lists are written with writeStringList so that createStringArrayList can rebuild them;
        // the reader asserts each list is non-null, and an empty list comes back empty.
        out.writeStringList(beds)
        out.writeStringList(properties)
        out.writeString(sleepingCapacity)
        out.writeStringList(icons)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsRoom> = object : Parcelable.Creator<OfferDetailsRoom> {

            override fun createFromParcel(parcel: Parcel): OfferDetailsRoom = OfferDetailsRoom(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
            )

            override fun newArray(size: Int): Array<OfferDetailsRoom?> = arrayOfNulls(size)
        }
    }
}
