package prices

import app.search.web.searchWebService
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.search.SearchFiltersParams
import feed.SearchResultItem
import io.reactivex.Observable
import io.reactivex.Single
import offer.search.InstallId
import webservice.SearchWebService
import wishlist.WishListService

/**
 * The offers saved in the wish lists with their prices, for the search the wish lists are priced for
 * (none: the offers' own prices), loaded by id from the search API; again each time the lists change.
 */
class WishListPriceFeed(
    private val wishListService: WishListService,
    private val searchWebService: () -> SearchWebService = { MainApplication.instance.environment!!.searchWebService() },
) {
    fun observePrices(): Observable<InstallId> = Observable.defer {
        wishListService.wishList.refresh()
        wishListService.wishList.observe()
    }.switchMapSingle { lists ->
        val ids = lists.flatMap { it.offerIds }.distinct()
        if (ids.isEmpty()) return@switchMapSingle Single.just(InstallId(mutableListOf()))
        searchWebService().loadOffers(wishListService.searchParams ?: SearchFiltersParams(emptyMap()), ids).map { statuses ->
            InstallId(statuses.items.mapNotNullTo(mutableListOf<SearchResultItem>()) { status ->
                status.offer?.let { OfferItem(SearchFeedIndex(status.id), it) }
            })
        }
    }
}
