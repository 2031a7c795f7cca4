package app.offer.reviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import search.SearchKey

/**
 * Offer reviews configuration.
 *
 * @property offerId The offer id.
 * @property searchParameters The search parameters.
 * @property isReviewSummaryEnabled Whether the review summary is enabled.
 */
@Parcelize
data class OfferReviewsConfig(
    val offerId: String,
    val searchParameters: SearchKey,
    val isReviewSummaryEnabled: Boolean,
) : Parcelable
