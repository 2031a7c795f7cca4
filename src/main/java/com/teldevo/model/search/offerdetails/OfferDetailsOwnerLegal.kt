/*
 * Holds a title and a list of legal text entries; the list goes into the parcel as a count
 * followed by each entry, written inline into the same Parcel.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsOwnerLegal(
    val title: String,
    val texts: List<OfferDetailsOwnerLegalText>,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The size goes first because createFromParcel reads it to know how many entries to build;
        // an empty list writes 0 and reads back as an empty list.
        out.writeInt(texts.size)
        texts.forEach { it.writeToParcel(out, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsOwnerLegal> = object : Parcelable.Creator<OfferDetailsOwnerLegal> {

            override fun createFromParcel(parcel: Parcel): OfferDetailsOwnerLegal = OfferDetailsOwnerLegal(
                parcel.readString()!!,
                List(parcel.readInt()) { OfferDetailsOwnerLegalText.CREATOR.createFromParcel(parcel) },
            )

            override fun newArray(size: Int): Array<OfferDetailsOwnerLegal?> = arrayOfNulls(size)
        }
    }
}
