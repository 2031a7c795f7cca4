/*
 * Holds optional owner info and legal parts and parcels them. Each part is written as an int flag,
 * 0 for null and 1 for present, followed by that object's own writeToParcel output only when it is
 * present.
 */
package com.teldevo.model.search.offerdetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferDetailsOwner(

    val info: OfferDetailsOwnerInfo?,
    val legal: OfferDetailsOwnerLegal?

) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }

        if (legal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            legal.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsOwner> =
            object : Parcelable.Creator<OfferDetailsOwner> {

                override fun createFromParcel(parcel: Parcel): OfferDetailsOwner {
                    // Arguments are evaluated left to right, so the info flag and record are read
                    // before the legal ones, matching the write order. For example, a null info
                    // with a present legal part reads 0, then 1, then the legal record.
                    return OfferDetailsOwner(
                        if (parcel.readInt() == 0) null else OfferDetailsOwnerInfo.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else OfferDetailsOwnerLegal.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<OfferDetailsOwner?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
