package detailsdata

import android.content.Context
import api.MainApi
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.OfferUnit
import feed.FeedItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import items.DetailsItem
import java.util.concurrent.ConcurrentHashMap
import offers.OfferRatings
import offers.UnitsFeed
import prices.OfferPriceFeedCollection
import prices.OfferPriceFeeds
import remoteconfig.BookingWebService
import remoteconfig.RemoteConfig
import search.OfferSearch

/**
 * The details screen's items with what loads for them: each offer's details (GET
 * api/v2/offers/{id}) and its price for the search (the booking web service's price details,
 * through the price feed), fetched when an offer first shows. An item's
 * changes (details, error, price, new search params) are kept per offer and laid over the items the
 * screen's stream brings, so every change gives a new list.
 */
class DetailsRepository(
    private val mainApi: MainApi,
    private val offerSearch: OfferSearch,
    private val offerRatings: OfferRatings,
    private val offerPriceFeedCollection: OfferPriceFeedCollection,
    private val bookingWebService: BookingWebService,
    private val unitsFeed: UnitsFeed,
    private val remoteConfig: RemoteConfig,
) {
    private val states = ConcurrentHashMap<String, DetailsItem>()
    private val changes = BehaviorSubject.createDefault(Unit)
    private val requests = CompositeDisposable()
    private val detailsRequests = ConcurrentHashMap<String, Disposable>()
    private val detailsWebService = OfferDetailsWebService { MainApplication.instance.environmentSettings.baseUrl }

    /** A fresh load: every offer's details and price are fetched again as it shows. */
    fun prepare(context: Context?) {
        requests.clear()
        states.clear()
    }

    fun observeDetails(items: Observable<List<FeedItem>>): Observable<List<FeedItem>> =
        Observable.combineLatest(items, changes) { list, _ -> list.map { if (it is DetailsItem) current(it) else it } }

    private fun current(item: DetailsItem): DetailsItem {
        val known = states[item.offerId]
        if (known != null) return known
        states[item.offerId] = item
        fetchDetails(item, null)
        loadPrice(item)
        return item
    }

    private fun update(offerId: String, change: (DetailsItem) -> DetailsItem) {
        val before = states[offerId] ?: return
        states[offerId] = change(before).also {
            it.setInWishList(before.isInWishList)
            it.setViewedAt(before.viewedAt)
        }
        changes.onNext(Unit)
    }

    fun fetchDetails(item: DetailsItem, context: Context?) {
        if (states[item.offerId]?.detailsError != null) update(item.offerId) { it.copy(detailsError = null) }
        detailsRequests.remove(item.offerId)?.let { requests.remove(it) }
        val request =
            detailsWebService.getOfferDetails(item.offer.idForDetails, item.searchParams).subscribe(
                { details ->
                    offerRatings.update(item.offerId, details.isBookingComRatings)
                    unitsFeed.update(item.offerId, details.unitIds.map { OfferUnit(SearchFeedIndex(it), item.searchParams) })
                    update(item.offerId) { it.copy(details = details, detailsError = null) }
                },
                { error -> update(item.offerId) { it.copy(detailsError = error) } },
            )
        detailsRequests[item.offerId] = request
        requests.add(request)
    }

    private fun loadPrice(item: DetailsItem) {
        (offerPriceFeedCollection as? OfferPriceFeeds)?.load(item.offer, item.searchParams)
        requests.add(
            offerPriceFeedCollection.observeOfferPrice(item.offerId).subscribe { price ->
                update(item.offerId) { it.copy(priceInfo = price as? OfferPriceInfo) }
            },
        )
    }

    /** The item's search changed (dates, guests, services): its details and price load again. */
    fun updateSearchParams(item: DetailsItem, searchParams: SearchParams) {
        update(item.offerId) { it.copy(searchParams = searchParams, details = null, detailsError = null) }
        val updated = states[item.offerId] ?: return
        fetchDetails(updated, null)
        (offerPriceFeedCollection as? OfferPriceFeeds)?.load(updated.offer, searchParams)
    }

    fun release() {
        requests.dispose()
    }
}
