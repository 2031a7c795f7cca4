package components

import androidx.recyclerview.widget.DiffUtil
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.SalesArgument
import feed.FeedItem
import search.OfferSearch

/* The details screen's list helpers and wish-list actions under the package it imports them from. */

typealias WishListActionManager = gm.WishListActionManager
typealias WishlistTracker = gm.WishListTracker

/** A list's new items with the changes from the items it shows. */
class DiffUtilResult(val items: List<FeedItem>, val diffResult: DiffUtil.DiffResult)

/**
 * The sales arguments the search gave an offer, by priority (value for money first).
 */
class SalesArgumentsProvider(private val offerSearch: OfferSearch = MainApplication.instance.offerSearch) {
    fun getSalesArguments(offer: Offer): List<SalesArgument> =
        offerSearch.previewOf(offer.id)?.salesArguments.orEmpty()
            .sortedByDescending { it.getType().priority }
}
