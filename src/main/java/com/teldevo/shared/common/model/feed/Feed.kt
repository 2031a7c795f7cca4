package com.teldevo.shared.common.model.feed

import android.os.Parcelable
import com.teldevo.shared.common.model.offers.Offer
import feed.SearchResultItem
import kotlinx.parcelize.Parcelize

/**
 * The place of an offer in a search feed.
 */
@Parcelize
data class SearchFeedIndex(val offerId: String) : Parcelable

/**
 * An offer row of a search feed; alternative offers come from an alternative search.
 */
@Parcelize
data class OfferItem(val searchFeedIndex: SearchFeedIndex, val offer: Offer, val type: Type = Type.REGULAR) :
    SearchResultItem, Parcelable {
    val offerId: String get() = searchFeedIndex.offerId

    enum class Type {
        REGULAR,
        ALTERNATIVE;

        fun isAlternative(): Boolean = this == ALTERNATIVE
    }
}
