package app.offer.reviews

import kotlinx.parcelize.Parcelize

/**
 * Offer reviews changed event.
 *
 * @property reviews The offer reviews state.
 */
@Parcelize
data class OfferReviewsChangedEvent(
    val reviews: OfferReviews,
) : OfferReviewsEvent()
