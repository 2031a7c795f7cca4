package offerprice

import androidx.compose.runtime.Composable
import app.offers.OfferProvidersView
import app.ui.mapping.OfferPriceLabelFactory
import app.ui.offers.OfferPriceState
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import feed.SearchResultItem
import io.reactivex.Observable

/**
 * Follows the prices of a providers screen's offers: the prices in so far by offer id, each change
 * counted on the view, and each price's label.
 */
class OfferPriceController(private val view: OfferProvidersView, private val labelFactory: OfferPriceLabelFactory) {

    /** The rows of the screen's offer list: its offers, or a loading row while they load. */
    var offers: MutableList<SearchResultItem> = mutableListOf()

    fun getOfferItem(position: Int): OfferItem? = offers.getOrNull(position) as? OfferItem

    /** The offer of the row at [position]. */
    fun getFeedItem(position: Int): Offer? = getOfferItem(position)?.offer

    fun observe(offerIds: List<String>): Observable<Map<String, OfferPriceInfo>> =
        Observable.merge(offerIds.map { id -> view.observeOfferPrice(id).ofType(OfferPriceInfo::class.java).map { id to it } })
            .scan(emptyMap<String, OfferPriceInfo>()) { prices, (id, price) -> prices + (id to price) }
            .skip(1)
            .doOnNext { view.priceCount.set(it.size) }

    @Composable
    fun priceState(info: OfferPriceInfo?): OfferPriceState = labelFactory.createPriceState(info, showDiscount = true)
}
