package com.teldevo.ui.screens.details

import androidx.appcompat.app.AppCompatActivity
import api.MainApi
import app.search.loading.SearchLoaderResult
import appsettings.AppDateFormatters
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.ui.screens.guests.JmGuestsRouteFactory
import config.LocalConfig
import detailsdata.ClickOutRouteResolver
import detailsdata.ClickOutTracker
import detailsdata.DetailsLabelProvider
import detailsdata.DetailsListManager
import feed.FeedItem
import gm.WishListActionManager
import gm.WishListTracker
import io.reactivex.Observable
import items.DetailsItem
import offers.OfferRatings
import offers.UnitsFeed
import performance.PerformanceMonitor
import prices.OfferPriceFeeds
import search.OfferSearch
import sharing.OfferSharing
import com.teldevo.data.user.ViewedOffersHistory
import webservice.SearchWebService
import ye.BookingWebService

/**
 * The details of an offer: opened from a search (its list, map or comparison), the offer as that
 * search lists it; else as the search API gives it. The app's own services, from the application.
 */
class OfferDetailsViewModel private constructor(
    activity: AppCompatActivity,
    args: OpenDetailsRouteFactory.Args,
    private val app: MainApplication,
    mainApi: MainApi,
    private val offerSearch: OfferSearch,
    bookingWebService: BookingWebService,
    private val searchWebService: SearchWebService,
    /** The units of the multi-unit offers shown, as their details list them. */
    val unitsFeed: UnitsFeed = UnitsFeed(),
) : DetailsBaseViewModel(
    activity, app.tracker, LocalConfig(), app.remoteConfig, PerformanceMonitor(), mainApi, app.environmentSettings,
    AppDateFormatters(app.environmentSettings), app.wishList, app.userSession, offerSearch, OfferSharing(),
    OfferPriceFeeds(bookingWebService), app.ordersFeed, OfferRatings(), args.galleryPosition, bookingWebService, unitsFeed,
    DetailsLabelProvider(activity), WishListActionManager(app.wishList, app.tracker), WishListTracker(app.tracker), DetailsRouteFactory,
    ClickOutRouteResolver(app.tracker), ClickOutTracker(app.tracker),
    ViewedOffersHistory(activity.getSharedPreferences(HISTORY, AppCompatActivity.MODE_PRIVATE)), JmGuestsRouteFactory, DetailsMapRouteFactory,
) {
    constructor(activity: AppCompatActivity, args: OpenDetailsRouteFactory.Args, app: MainApplication, mainApi: MainApi, searchWebService: SearchWebService) :
        this(activity, args, app, mainApi, app.offerSearch, BookingWebService { app.environmentSettings.baseUrl }, searchWebService)

    init {
        this.args = args
    }

    override val listManager = DetailsListManager(DetailsAdapter(this))

    override fun getFilters(): Filters? = args.sharedDataId?.let { offerSearch.latest(it)?.filterDetails }

    override fun isBookingEnabled(): Boolean = listManager.getItem(currentPosition)?.isBookable == true

    /**
     * The offers of the search the details were opened from; without one (wish list, static offers),
     * the offer as a search shows it, else as the search API's offer batch gives it for the
     * arguments' params.
     */
    override fun getDetailsStream(): Observable<List<FeedItem>> {
        args.sharedDataId?.let { id -> return offerSearch.observe(id).map { result -> result.offers.map { itemOf(it, result) } } }
        offerSearch.previewOf(args.selectedId)?.let { return Observable.just(listOf(itemOf(it, null))) }
        return searchWebService.loadOffers(args.searchParams ?: SearchFiltersParams(emptyMap()), listOf(args.selectedId))
            .map { statuses -> statuses.items.mapNotNull { it.offer }.map { itemOf(OfferPreview(it), null) } }
            .toObservable()
    }

    private fun itemOf(preview: OfferPreview, result: SearchLoaderResult?): FeedItem =
        DetailsItem(preview.offer, args.searchParams ?: result?.searchParams ?: SearchFiltersParams(emptyMap()), searchInfo = result?.trackerContext).apply {
            setInWishList(app.wishList.contains(offerId))
        }

    /** Loads the offer's details once the screen is created. */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        loadDetails()
    }

    private companion object {
        const val HISTORY = "viewed_offers"
    }
}
