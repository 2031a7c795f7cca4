/*
 * Aggregates review data: optional statistics, meta-ratings, reviews, Bcom reviews, an optional
 * info text and a translation flag, and flattens it all into a Parcel. Each list is written as a
 * count followed by its elements. createFromParcel rebuilds the lists in the same order, so the
 * three sections must stay in sequence.
 */
package com.teldevo.model.search.reviews

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Reviews(private val statistics: ReviewsStatistics?, private val metaRatings: List<ReviewsMetaRating>, private val reviews: List<ReviewItem>, private val bcomReviews: List<BcomReviewItem>, private val expediaEpsInfoText: String?, private val translationsAllowed: Boolean) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 flag tells the reader whether ReviewsStatistics data follows.
        if (statistics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            statistics.writeToParcel(out, flags)
        }
        // The count tells the reader how many elements to consume. For example, 2 meta-ratings and
        // 3 reviews write 2, then two entries, then 3, then three entries.
        out.writeInt(metaRatings.size)
        for (element in metaRatings) {
            element.writeToParcel(out, flags)
        }
        out.writeInt(reviews.size)
        for (element in reviews) {
            element.writeToParcel(out, flags)
        }
        out.writeInt(bcomReviews.size)
        for (element in bcomReviews) {
            element.writeToParcel(out, flags)
        }
        out.writeString(expediaEpsInfoText)
        out.writeInt(if (translationsAllowed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Reviews> {
        override fun createFromParcel(parcel: Parcel): Reviews {
            val statistics = if (parcel.readInt() == 0) null else ReviewsStatistics.CREATOR.createFromParcel(parcel)
            val metaRatingCount = parcel.readInt()
            // The count presizes the list; a count of 0 leaves it empty, and repeat reads nothing.
            val metaRatings = ArrayList<ReviewsMetaRating>(metaRatingCount)
            repeat(metaRatingCount) {
                metaRatings.add(ReviewsMetaRating.CREATOR.createFromParcel(parcel))
            }
            val reviewCount = parcel.readInt()
            val reviews = ArrayList<ReviewItem>(reviewCount)
            repeat(reviewCount) {
                reviews.add(ReviewItem.CREATOR.createFromParcel(parcel))
            }
            val bcomReviewCount = parcel.readInt()
            val bcomReviews = ArrayList<BcomReviewItem>(bcomReviewCount)
            repeat(bcomReviewCount) {
                bcomReviews.add(BcomReviewItem.CREATOR.createFromParcel(parcel))
            }
            // Left-to-right argument evaluation reads the info text before the flag, matching the
            // write order, and any nonzero int gives true.
            return Reviews(statistics, metaRatings, reviews, bcomReviews, parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Reviews?> {
            return arrayOfNulls(size)
        }
    }
}
