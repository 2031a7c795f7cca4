package zh

import com.teldevo.data.user.WishList
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.OfferPriceFeedCollection
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.ui.screens.comparison.ComparisonFeed
import ie.SearchService
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await
import webservice.SearchWebService
import wishlist.WishListService

/**
 * The comparison's feeds: of a search session's offers, or of offers from the wish lists, which
 * [searchWebService] loads by id for the wish lists' search.
 */
class ComparisonFeedFactory(private val wishListService: WishListService, private val searchWebService: () -> SearchWebService) {
    private val wishList: WishList = wishListService.wishList

    /** The offers of the session's latest result; the session refreshes the compared offers' prices, when it has prices of its own. */
    fun createSearchFeed(searchService: SearchService, offerPriceFeed: OfferPriceFeedCollection?) = ComparisonFeed(
        offers = { indexes ->
            indexes.forEach { offerPriceFeed?.refreshPriceDetails(it.offerId) }
            searchService.result.map { it?.offers.orEmpty() }
        },
        searchParams = { searchService.params.value },
        wishList = wishList,
    )

    fun createWishlistFeed() = ComparisonFeed(
        offers = { indexes ->
            flow {
                val statuses = searchWebService().loadOffers(wishListService.searchParams ?: SearchFiltersParams(emptyMap()), indexes.map { it.offerId }).await()
                emit(statuses.items.mapNotNull { status -> status.offer?.let(::OfferPreview) })
            }
        },
        searchParams = { wishListService.searchParams },
        wishList = wishList,
    )
}
