package prices

import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.model.offers.Price
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.model.price.PriceDetails
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import ye.BookingWebService

/** The per-offer price streams under the name the details screen takes them by. */
typealias OfferPriceFeedCollection = com.teldevo.shared.common.search.OfferPriceFeedCollection

/**
 * The price of each offer the details show, for its search: the booking backend's price for the
 * search's stay (else the price the list had), with its booking terms (cancellation), cost breakdown
 * and whether the stay is booked out. [load] starts an offer's stream; a refresh
 * asks the backend again for the search it was last loaded with. A failed request keeps the list's
 * price and marks it FAILED.
 */
class OfferPriceFeeds(private val bookingWebService: BookingWebService) : OfferPriceFeedCollection {
    private class Feed(var offer: Offer, var searchParams: SearchParams, val prices: BehaviorSubject<OfferPriceInfo> = BehaviorSubject.create())

    private val feeds = ConcurrentHashMap<String, Feed>()

    fun load(offer: Offer, searchParams: SearchParams) {
        val feed = feeds.getOrPut(offer.id) { Feed(offer, searchParams) }
        feed.offer = offer
        feed.searchParams = searchParams
        refreshPriceDetails(offer.id)
    }

    override fun observeOfferPrice(offerId: String): Observable<OfferPriceInfo> =
        feeds[offerId]?.prices ?: Observable.empty()

    override fun refreshPriceDetails(offerId: String) {
        val feed = feeds[offerId] ?: return
        bookingWebService.getPriceDetails(feed.offer.idForDetails, feed.searchParams).subscribe(
            {
                val info = priceInfoOf(feed.offer.price, OfferPriceInfo.DataStatus.COMPLETED, it.bookingDetails?.cancellationDetails, feed.offer.discountTooltip, it.priceDetails)
                feed.prices.onNext(info.copy(isBookedOut = !it.isAvailable))
            },
            { feed.prices.onNext(priceInfoOf(feed.offer.price, OfferPriceInfo.DataStatus.FAILED, null, feed.offer.discountTooltip)) },
        )
    }
}

/** A price as the offer lists show it, as the price feeds deliver it: a cost breakdown's total (the stay's price) before the list's price. */
fun priceInfoOf(price: Price?, status: OfferPriceInfo.DataStatus, cancellationDetails: String?, discountTooltip: String?, priceDetails: PriceDetails? = null): OfferPriceInfo {
    val info = price?.info
    val total = priceDetails?.price?.price
    val isNightly = total == null && info?.isNightly == true
    return OfferPriceInfo(
        currencyCode = info?.secondaryCurrency.orEmpty(), currencyName = info?.secondaryCurrency.orEmpty(),
        hasPrice = (total ?: info?.price) != null, status = status, currencyRate = null, currencyRateText = null,
        originalCurrencyCode = null, originalTotalSalePrice = null, totalSalePrice = total ?: info?.price,
        showPricePerNight = isNightly,
        priceMode = if (isNightly) OfferPriceInfo.PriceMode.NIGHT else OfferPriceInfo.PriceMode.TOTAL,
        priceTextColor = null, discount = price?.discount, strikedPrice = price?.strikedPrice,
        discountTooltip = discountTooltip, cancellationDetails = cancellationDetails, priceDetails = priceDetails,
    )
}

/** The prices of an offer's providers, as the search listed them; a refresh hands the same price on again. */
class ProviderPriceFeeds(providers: List<ProviderOffer>) : OfferPriceFeedCollection {
    private val prices = providers.filter { it.id != null }.associate { it.id!! to BehaviorSubject.createDefault(priceInfoOf(it.price, OfferPriceInfo.DataStatus.COMPLETED, null, null)) }

    override fun observeOfferPrice(offerId: String): Observable<OfferPriceInfo> = prices[offerId] ?: Observable.empty()

    override fun refreshPriceDetails(offerId: String) {
        prices[offerId]?.let { it.onNext(it.value!!) }
    }
}
