package app.offer.reviews

import android.os.Parcelable

/**
 * Offer reviews events.
 */
sealed class OfferReviewsEvent : Parcelable
