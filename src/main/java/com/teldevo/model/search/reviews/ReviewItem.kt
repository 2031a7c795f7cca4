/*
 * Carries one review with its text, date and state, plus an optional id, rating, traveller type
 * and verification logo, and round-trips it through a Parcel. Nested types write themselves inline
 * into the same Parcel, so their bytes sit between this item's own fields. The read in
 * createFromParcel must therefore mirror writeToParcel step for step.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.Image
import registry.ModelRegistry

data class ReviewItem(private val reviewId: String?, private val rating: ReviewItemRating?, private val date: String, private val review: String, private val state: ReviewItemState, private val travellerType: ReviewItemTravellerType?, private val verificationLogo: Image?) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // reviewId is nullable and writeString accepts null, so it needs no presence flag, unlike
        // the nested objects below.
        out.writeString(reviewId)
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rating.writeToParcel(out, flags)
        }
        out.writeString(date)
        out.writeString(review)
        // state is non-null, so it needs no flag, and it is written as its enum name.
        state.writeToParcel(out, flags)
        if (travellerType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            travellerType.writeToParcel(out, flags)
        }
        if (verificationLogo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            verificationLogo.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReviewItem> {
        override fun createFromParcel(parcel: Parcel): ReviewItem {
            // The last argument tests != 0 instead of == 0 but gives the same mapping: flag 1
            // reads an Image and flag 0 yields null.
            return ReviewItem(parcel.readString(), if (parcel.readInt() == 0) null else ReviewItemRating.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, ReviewItemState.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else ReviewItemTravellerType.CREATOR.createFromParcel(parcel), if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<ReviewItem?> {
            return arrayOfNulls(size)
        }
    }
}
