/*
 * Pairs a required text with an optional title and writes both to the parcel as strings, in the
 * same order the creator reads them back.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsOwnerLegalAdditionalInfo(
    val text: String,
    val title: String?,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(title)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsOwnerLegalAdditionalInfo> =
            object : Parcelable.Creator<OfferDetailsOwnerLegalAdditionalInfo> {

                // On read, text is asserted non-null, so a parcel with a null in that position
                // throws; title may come back null, which its type allows.
                override fun createFromParcel(parcel: Parcel): OfferDetailsOwnerLegalAdditionalInfo =
                    OfferDetailsOwnerLegalAdditionalInfo(
                        parcel.readString()!!,
                        parcel.readString(),
                    )

                override fun newArray(size: Int): Array<OfferDetailsOwnerLegalAdditionalInfo?> = arrayOfNulls(size)
            }
    }
}
