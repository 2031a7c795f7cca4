package app.offer.reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.RedirectUrl
import reviews.Reviews

/**
 * @property id The ID of the offer to which the reviews are linked.
 * @property reviews The reviews for the offer.
 * @property reviewSummary The review summary for the offer.
 * @property translatedReviews The translated reviews for the offer.
 * @property howReviewsWorkUrl The URL for the "How reviews work" page.
 */
@Parcelize
data class OfferReviews(
    val id: String,
    val reviews: Reviews?,
    val reviewSummary: ReviewSummary,
    val translatedReviews: Reviews?,
    val howReviewsWorkUrl: RedirectUrl?,
) : Parcelable
