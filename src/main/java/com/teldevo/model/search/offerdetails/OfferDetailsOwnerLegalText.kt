/*
 * Holds one legal paragraph and its optional additional info, which is written inline into the
 * same Parcel rather than as a separate object.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsOwnerLegalText(
    val description: String,
    val additionalInfo: OfferDetailsOwnerLegalAdditionalInfo?,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        // A 0 or 1 flag records whether additional info follows, and createFromParcel checks this
        // flag before reading any nested data.
        if (additionalInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalInfo.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsOwnerLegalText> =
            object : Parcelable.Creator<OfferDetailsOwnerLegalText> {

                // Any flag other than 0 counts as present: for example, 1 hands control to
                // OfferDetailsOwnerLegalAdditionalInfo.CREATOR, which reads the two strings
                // written after the flag.
                override fun createFromParcel(parcel: Parcel): OfferDetailsOwnerLegalText = OfferDetailsOwnerLegalText(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        OfferDetailsOwnerLegalAdditionalInfo.CREATOR.createFromParcel(parcel)
                    },
                )

                override fun newArray(size: Int): Array<OfferDetailsOwnerLegalText?> = arrayOfNulls(size)
            }
    }
}
