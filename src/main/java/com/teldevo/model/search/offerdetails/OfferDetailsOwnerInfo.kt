/*
 * Holds an offer owner's id and name, plus an optional image and optional contact and profile
 * strings, and converts them to and from an Android Parcel. A Parcel stores no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. If one read
 * falls out of step, every value read after it is wrong.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.Image
import registry.ModelRegistry

data class OfferDetailsOwnerInfo(
    val id: String,
    val name: String,
    val image: Image?,
    val phone: String?,
    val responseTime: String?,
    val responseRate: String?,
    val registrationDate: String?,
    val languages: String?,
) : Parcelable {

    /**
     * This runs for every instance, including those rebuilt by CREATOR, so each copy made through
     * a parcel is passed to ModelRegistry.register.
     */
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // A 0 or 1 marker comes before the image so the reader knows whether Image data follows;
        // for a null image only the marker is written.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        out.writeString(phone)
        out.writeString(responseTime)
        out.writeString(responseRate)
        out.writeString(registrationDate)
        out.writeString(languages)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsOwnerInfo> = object : Parcelable.Creator<OfferDetailsOwnerInfo> {

            override fun createFromParcel(parcel: Parcel): OfferDetailsOwnerInfo = OfferDetailsOwnerInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<OfferDetailsOwnerInfo?> = arrayOfNulls(size)
        }
    }
}
