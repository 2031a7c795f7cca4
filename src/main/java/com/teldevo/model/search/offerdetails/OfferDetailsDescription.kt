/*
 * Holds three optional text fields and parcels them as three strings in a fixed order; Parcel's
 * string methods write a null as null and read it back as null.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsDescription(

    val objectDescription: String?,
    val unitDescription: String?,
    val registrationNumber: String?

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(objectDescription)
        out.writeString(unitDescription)
        out.writeString(registrationNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsDescription> =
            object : Parcelable.Creator<OfferDetailsDescription> {

                // These three reads must stay in the same order as the writes in writeToParcel,
                // because all three are strings and a swapped order would not be detected.
                override fun createFromParcel(parcel: Parcel): OfferDetailsDescription {
                    return OfferDetailsDescription(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OfferDetailsDescription?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
