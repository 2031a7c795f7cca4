package offer.search

import com.teldevo.shared.common.model.feed.OfferItem
import io.reactivex.Observable

/** One offer of the running search as the feed updates it, and the feed's errors. */
interface OfferFeedSource {
    fun observeOffer(offerId: String): Observable<OfferItem>

    fun errors(): Observable<Throwable>
}
