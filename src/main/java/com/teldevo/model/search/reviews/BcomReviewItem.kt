/*
 * Holds one review with title, pros, cons, an optional rating, a reviewer label and a deeplink,
 * and moves it through a Parcel. The parcel carries no field names, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class BcomReviewItem(private val title: String, private val pros: String, private val cons: String, private val rating: BcomReviewItemRating?, private val reviewedByLabel: String, private val deeplink: UrlString) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(pros)
        out.writeString(cons)
        // A 0/1 flag comes before the optional rating so the reader knows whether rating fields
        // follow.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rating.writeToParcel(out, flags)
        }
        out.writeString(reviewedByLabel)
        deeplink.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<BcomReviewItem> {
        override fun createFromParcel(parcel: Parcel): BcomReviewItem {
            // Kotlin evaluates arguments left to right, which keeps this read order equal to the
            // write order. A null string for any non-null field throws NullPointerException.
            return BcomReviewItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else BcomReviewItemRating.CREATOR.createFromParcel(parcel), parcel.readString()!!, UrlString.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BcomReviewItem?> {
            return arrayOfNulls(size)
        }
    }
}
