/*
 * Backs an offer comparison screen. It picks a feed source from the route arguments: search shared
 * data when a shared data id is present, the wishlist otherwise. It passes the current list of
 * compared entries into that feed as a flow and stores each list of ComparisonItem the feed emits
 * in saved state for the UI. User actions first send a tracking event. Then they either change the
 * entry list, which is emitted again into the feed, or navigate to details, wishlist edit, search,
 * or back with the remaining list as a result. Wishlist toggles run in a coroutine and publish
 * their outcome through a ResultHolder exposed as LiveData.
 */
package com.teldevo.ui.screens.comparison

import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.teldevo.feature.shared.base.main.MainViewModel
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.comparison.routes.ComparisonResultRoute
import com.teldevo.ui.screens.comparison.routes.OpenComparisonRoute
import com.teldevo.ui.screens.wishlist.routes.OpenWishListEditRoute
import ef.Tracker
import ie.SearchSharedData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel2
import sb.CloseEffect
import af.ResultHolder
import af.StateHolder
import gm.WishListActionManager
import gm.WishListActionResult
import gm.WishListTracker
import kh.OpenSearchRoute
import we.ErrorSubcategory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.asStateFlow
import zh.ComparisonFeedFactory

@Suppress("TooManyFunctions")
class ComparisonViewModel(
    comparisonFeedFactory: ComparisonFeedFactory,
    _tracker: Tracker,
    private val wishListActionManager: WishListActionManager,
    private val wishlistTracker: WishListTracker,
    private val openDetailsRouteFactory: OpenDetailsRouteFactory,
    private val mainViewModel: MainViewModel,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {

    override var tracker: Tracker = _tracker

    /**
     * Must stay above comparisonFeed and comparisonItemList, because both initialisers read from
     * these arguments.
     */
    private val args = OpenComparisonRoute.fromSavedState(savedStateHandle)

    /**
     * The source is fixed at construction, so a screen opened from search never switches to the
     * wishlist feed, or the reverse.
     */
    private val comparisonFeed = createComparisonFeed(comparisonFeedFactory, mainViewModel, args.sharedDataId)

    /**
     * The lambda given to the delegate emits each newly assigned list into itemsFlow. Code that
     * changes the compared entries must assign this property rather than touch itemsFlow directly.
     */
    private var comparisonItemList: List<Parcelable> by observableItems(args.comparisonItemList) {
        launch { itemsFlow.emit(it) }
    }

    /**
     * Seeded with the starting list so the feed receives the initial entries as soon as it
     * collects. Because it is a StateFlow, assigning a list equal to the current one emits nothing
     * new.
     */
    private val itemsFlow = MutableStateFlow(comparisonItemList)

    /**
     * Restored from saved state under "itemFeedKey". On a fresh start it begins with no items and
     * no tooltip.
     */
    private val itemFeedState = savedState(StateHolder(ComparisonFeedState(emptyList())), "itemFeedKey")

    private val itemFeedStateFlow = itemFeedState.asStateFlow()

    fun itemFeedStateFlow() = itemFeedStateFlow

    private val resultHolder = ResultHolder<WishListActionResult>()

    private val resultLiveData: LiveData<WishListActionResult> = resultHolder.liveData()

    fun resultLiveData() = resultLiveData

    init {
        launch {
            // A feed error is reported once as a warning under the "comparison" subcategory. After
            // catch the flow completes, so the screen receives no further item updates.
            comparisonFeed.feed(itemsFlow)
                .catch { t ->
                    CategorizedException
                        .warningBuilder(t)
                        .subcategory(ErrorSubcategory.of("comparison"))
                        .report()
                }
                .collect { comparisonItems ->
                    itemFeedState.value = ComparisonFeedState(comparisonItems)

                    // Nothing left to compare, so the screen is closed.
                    if (comparisonItems.isEmpty()) {
                        CloseEffect().navigateToRoute()
                    }
                }
        }
    }

    /**
     * Empties the comparison through the property delegate. If the feed then emits an empty list,
     * the collector closes the screen.
     */
    fun clearAll() {
        comparisonEvent()
            .screen(trackingEvent().screen)
            .event(EVENT_OFFER_COMPARISON, EVENT_CLEAR_ALL)
            .send()

        comparisonItemList = emptyList()
    }

    /**
     * Sets only the tooltip to null and leaves the items unchanged.
     */
    fun clearDiscountTooltip() {
        itemFeedState.value = itemFeedState.value.copy(activeDiscountTooltip = null)
    }

    fun addToWishList(
        offer: Offer,
        position: Int,
        searchParams: SearchParams?
    ) {
        // The wishlist add is tracked here, before navigating, since the edit screen performs the
        // actual change.
        wishlistTracker.track(offer, position, trackingEvent().screen)

        OpenWishListEditRoute(
            OpenWishListEditRoute.Args(
                offer = offer,
                searchParams = searchParams
            )
        ).navigateToRoute()
    }

    fun closeComparison() {
        comparisonEvent()
            .screen(trackingEvent().screen)
            .event(EVENT_OFFER_COMPARISON, EVENT_CLOSE)
            .send()

        // Hands the remaining entries back to the caller under the result key it supplied, so
        // removals made here reach the previous screen.
        ComparisonResultRoute(
            resultKey = args.comparisonResultKey,
            args = ComparisonResultRoute.Arguments(
                list = comparisonItemList
            )
        ).navigateToRoute()
    }

    fun updateDiscountTooltip(searchFeedIndex: SearchFeedIndex) {
        // The tooltip is null when no item matches the index or the item has no price info.
        // Assigning null then hides the tooltip, just as clearDiscountTooltip does.
        val tooltip =
            itemFeedState.value.comparisonItems.find { it.searchFeedIndex == searchFeedIndex }?.offerPriceInfo?.discountTooltip
        itemFeedState.value = itemFeedState.value.copy(activeDiscountTooltip = tooltip)
    }

    fun openDetails(searchFeedIndex: SearchFeedIndex) {
        comparisonEvent()
            .screen(trackingEvent().screen)
            .labeledEvent(EVENT_OFFER_COMPARISON, EVENT_OFFER_DETAILS, searchFeedIndex.offerId)
            .send()

        // Uses the same rule as createComparisonFeed: a null shared data id means the comparison
        // came from the wishlist.
        val callerType = when (args.sharedDataId) {
            null -> OpenDetailsRouteFactory.CallerType.COMPARISON_WISHLIST
            else -> OpenDetailsRouteFactory.CallerType.COMPARISON_SEARCH
        }
        openDetailsRouteFactory.create(
            OpenDetailsRouteFactory.Args(
                searchFeedIndex = searchFeedIndex,
                callerType = callerType,
                sourceFoTracking = "serp_comparison",
                sharedDataId = args.sharedDataId
            )
        ).navigateToRoute()
    }

    fun removeFromComparison(searchFeedIndex: SearchFeedIndex) {
        comparisonEvent()
            .screen(trackingEvent().screen)
            .labeledEvent(EVENT_OFFER_COMPARISON, EVENT_CLEAR, searchFeedIndex.offerId)
            .send()

        // Each entry is compared to the index with ==, and every equal entry is dropped. Example:
        // with entries [a, b] and an index equal to b, the list becomes [a]. If nothing matches,
        // the new list equals the old one and the StateFlow does not emit again.
        comparisonItemList = comparisonItemList.toMutableList().apply {
            removeIf { it == searchFeedIndex }
        }
    }

    fun toggleWishList(
        comparisonItem: ComparisonItem,
        position: Int,
        defaultWishlistTitle: String
    ) {
        // The event reflects the state before the toggle, so an item already in the wishlist is
        // tracked as a removal.
        val event = when (comparisonItem.isInWishlist) {
            true -> EVENT_WISHLIST_REMOVE
            false -> EVENT_WISHLIST_ADD
        }

        comparisonEvent()
            .screen(trackingEvent().screen)
            .labeledEvent(EVENT_OFFER_COMPARISON, event, comparisonItem.offerId)
            .send()

        // The route's note and the current tracking screen go to the manager together with the
        // item's own offer and search params.
        launch {
            val result = wishListActionManager.toggle(
                title = defaultWishlistTitle,
                offer = comparisonItem.offer,
                isInWishlist = comparisonItem.isInWishlist,
                searchParams = comparisonItem.searchParams,
                position = position,
                screen = trackingEvent().screen,
                note = args.note
            )

            // Observers of resultLiveData receive the outcome only after the toggle finishes.
            resultHolder.setValue(result)
        }
    }

    fun openSearch() {
        OpenSearchRoute().navigateToRoute()
    }

    override fun trackingEvent() = screenEvent(TrackingScreen.OFFER_COMPARISON)

    public override fun tracker(): Tracker = tracker

    private fun createComparisonFeed(
        comparisonFeedFactory: ComparisonFeedFactory,
        mainViewModel: MainViewModel,
        sharedDataId: SharedDataId?
    ): ComparisonFeed = if (sharedDataId != null) {
        // The store entry for this id must be a SearchSharedData; otherwise the cast throws while
        // the view model is being built.
        val sharedData = mainViewModel.sharedDataStore.get(sharedDataId) as SearchSharedData
        comparisonFeedFactory.createSearchFeed(sharedData.searchService, sharedData.offerPriceFeed)
    } else {
        comparisonFeedFactory.createWishlistFeed()
    }

    /**
     * Parcelable so that it can be kept in the saved state handle.
     */
    @Parcelize
    data class ComparisonFeedState(
        val comparisonItems: List<ComparisonItem>,
        val activeDiscountTooltip: String? = null
    ) : Parcelable

    /**
     * Event names sent in the tracking calls above, all under the EVENT_OFFER_COMPARISON category.
     */
    companion object {
        @VisibleForTesting
        internal const val EVENT_CLEAR = "clear"

        @VisibleForTesting
        internal const val EVENT_CLOSE = "close"

        @VisibleForTesting
        internal const val EVENT_OFFER_DETAILS = "details"

        @VisibleForTesting
        internal const val EVENT_WISHLIST_REMOVE = "wishlist_remove"

        @VisibleForTesting
        internal const val EVENT_WISHLIST_ADD = "wishlist_add"

        @VisibleForTesting
        internal const val EVENT_CLEAR_ALL = "clear_all"

        @VisibleForTesting
        internal const val EVENT_OFFER_COMPARISON = "offer_comparison"
    }
}
