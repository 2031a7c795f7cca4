/*
 * Serves single offers from a legacy search feed. Each emitted result list is split into its
 * items, and only OfferItem entries with the requested id pass through, cast to OfferItem. Feed
 * errors are passed on unchanged.
 */
package offer.search

import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.search.SearchItemFeedLegacy
import feed.SearchResultItem
import io.reactivex.Observable

class OfferFeedRepository(private val searchFeed: SearchItemFeedLegacy) : OfferFeedSource {

    override fun observeOffer(offerId: String): Observable<OfferItem> {
        // The offer is emitted again for every feed list that contains it, so subscribers can see
        // repeats.
        return searchFeed.results
            .flatMap { it.toObservable() }
            .filter { it.isOfferItem(offerId) }
            .map { it.asOfferItem() }
    }

    private fun List<SearchResultItem>.toObservable(): Observable<SearchResultItem> {
        return Observable.fromIterable(this)
    }

    private fun SearchResultItem.isOfferItem(offerId: String) =
        this is OfferItem && offerId == this.offerId

    private fun SearchResultItem.asOfferItem() = this as OfferItem

    override fun errors() = searchFeed.errors

}
