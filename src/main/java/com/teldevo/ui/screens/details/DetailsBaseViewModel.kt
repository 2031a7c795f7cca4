/*
 * Backs an offer details screen whose list of items comes from a subclass-supplied stream. In
 * loadDetails, that stream is narrowed to the selected offer and diffed against the list manager's
 * current items. The result is then applied to the adapter on the main thread. Screen state lives
 * in two places: data-binding observable fields, and a MutableStateFlow of State holding the
 * gallery position and a one-time offer-open tracking flag. User actions such as wishlist,
 * calendar, guests, click-out, share, map and reviews send a tracking event, then open a route or
 * an activity. The lateinit args must be assigned before anything reads the tracking screen or
 * calls loadDetails.
 */
package com.teldevo.ui.screens.details

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil

import com.google.common.collect.Lists
import com.teldevo.data.models.details.InfoGroup
import com.teldevo.data.models.details.RoomInfo
import com.teldevo.data.user.ViewedOffersHistory
import com.teldevo.data.user.WishListRepository
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.ClickOutInfo
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.shared.common.model.offers.OfferPriceInfo
import com.teldevo.shared.common.model.offers.OfferUnit
import com.teldevo.shared.common.model.offers.ProviderOffer
import com.teldevo.shared.common.model.orders.PolicyItem
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.search.read
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.common.tracking.contexts.OfferContext
import com.teldevo.shared.common.tracking.contexts.SearchContext
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsMapRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory
import com.teldevo.shared.navigation.factory.OpenGalleryOverviewFactory
import com.teldevo.shared.navigation.factory.OpenJmGuestsForResultRouteFactory
import com.teldevo.ui.screens.costs.components.OfferPriceDetailsSource
import com.teldevo.ui.screens.details.routes.OpenDescriptionRoute
import com.teldevo.ui.screens.details.screens.InfoGroupActivity
import com.teldevo.ui.screens.detailshelp.OpenDetailsHelpRoute
import com.teldevo.ui.screens.reviews.ReviewsActivity
import com.teldevo.ui.screens.wishlist.routes.OpenWishListEditRoute
import com.teldevo.ui.views.DescriptionDetailsView
import com.teldevo.ui.views.buttons.HeartToggleButton

import api.MainApi

import appsettings.AppDateFormatters
import appsettings.EnvironmentSettings

import base.BaseViewModel
import base.LifecycleViewModel

import calendar.OpenCalendarRoute

import clickout.ClickOutUriBuilder

import components.DiffUtilResult
import components.SalesArgumentsProvider
import components.WishListActionManager
import gm.WishListActionResult
import components.WishlistTracker

import config.LocalConfig
import config.UserSession

import contexts.DatesContext
import contexts.GuestsContext
import contexts.LocationContext
import contexts.OfferDetailsContext

import detailsdata.ClickOutRouteResolver
import detailsdata.ClickOutTracker
import detailsdata.DetailsDiffCallback
import detailsdata.DetailsItemsFilter
import detailsdata.DetailsLabelProvider
import detailsdata.DetailsListManager
import detailsdata.DetailsRepository
import detailsdata.DetailsStateHelper
import detailsdata.DynamicDeeplinkBuilder

import errors.FeatureCategory
import errors.ScreenCategory

import events.LiveEvent

import extensions.asReadOnlyStateFlow
import extensions.ifNotNull
import extensions.toLiveData

import feed.FeedItem

import gallery.OpenGalleryOverviewRoute

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import items.DetailsItem

import java.text.SimpleDateFormat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.parcelize.Parcelize

import offers.OfferRatings
import offers.UnitsFeed

import orders.OrdersFeed

import performance.PerformanceMonitor

import phone.OpenPhoneCallRoute

import policies.OpenPolicyRoute

import policytracking.PolicyScreens

import pricedetails.OpenPriceDetailsRoute

import prices.OfferPriceFeedCollection

import remoteconfig.BookingWebService
import remoteconfig.RemoteConfig

import restore.SearchParamsRestorer

import rooms.OpenRoomsRoute

import search.OfferSearch

import services.OpenOptionalServicesRoute

import share.ShareOfferRoute

import sharing.OfferSharing

import time.Clock

import tracking.ScreenSource
import tracking.Tracker
import tracking.TrackingEvent
import tracking.TrackingEventType

/**
 * Subclasses supply the list manager, filters, booking flag and the raw details stream. The
 * remaining constructor dependencies are shared collaborators used by the actions below.
 */
abstract class DetailsBaseViewModel protected constructor(
    private val activity: AppCompatActivity,
    tracker: Tracker,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val performance: PerformanceMonitor,
    private val mainApi: MainApi,
    private val environmentSettings: EnvironmentSettings,
    private val appDateFormatters: AppDateFormatters,
    private val wishList: WishListRepository,
    private val userSession: UserSession,
    offerSearch: OfferSearch,
    private val offerSharing: OfferSharing,
    private val offerPriceFeedCollection: OfferPriceFeedCollection,
    private val ordersFeed: OrdersFeed,
    offerRatings: OfferRatings,
    private val initialPosition: Int,
    private val bookingWebService: BookingWebService,
    unitsFeed: UnitsFeed,
    private val detailsLabelProvider: DetailsLabelProvider,
    private val wishListActionManager: WishListActionManager,
    private val wishlistTracker: WishlistTracker,
    private val openDetailsRouteFactory: OpenDetailsRouteFactory,
    private val clickOutRouteResolver: ClickOutRouteResolver,
    private val clockOutTracker: ClickOutTracker,
    private val viewedOffersHistory: ViewedOffersHistory,
    private val openJmGuestsForResultRouteFactory: OpenJmGuestsForResultRouteFactory,
    private val openDetailsMapRouteFactory: OpenDetailsMapRouteFactory
) : BaseViewModel(activity, tracker) {
    /**
     * Index into listManager for the item treated as visible. Viewed-at stamping, price refresh,
     * reviews and tracking contexts all read it. handleFeedEvent resets it to 0 when the first
     * item arrives.
     */
    @JvmField
    var currentPosition: Int = 0
    /**
     * Must be set before first use. The lazy trackingScreen reads callerType, loadDetails reads
     * selectedId and trackOfferOpen reads source. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: OpenDetailsRouteFactory.Args
    /**
     * Only read through getSearchSource in this class, which subclasses may override to supply a
     * value.
     */
    private var searchSource: String? = null
    /**
     * Starts at the constructor's initialPosition for the gallery, with the open event not yet
     * sent. Every change replaces the value through copy so collectors receive a new State.
     * stateHelper.save writes the current value into a bundle.
     */
    val _uiState: MutableStateFlow<State> = MutableStateFlow(State(initialPosition))
    /**
     * Set true each time a diff is applied and false by retryLoad, so content hides until a reload
     * delivers items.
     */
    val contentVisible = ObservableBoolean()
    /**
     * True from the start of performClickOut until the click-out route resolves or fails; both
     * callbacks reset it.
     */
    val clickOutInProgress = ObservableBoolean(false)
    /**
     * Mirrors isBookable of the first DetailsItem in each emitted list, and false when the list
     * has none.
     */
    val bookable = ObservableBoolean()
    /**
     * Raised at the start of loadDetails and lowered by applyDiffResult when the first list
     * arrives.
     */
    @JvmField
    val loading = ObservableBoolean()
    /**
     * Both retry paths clear it to null before reloading.
     */
    @JvmField
    val headerField: ObservableField<Any> = ObservableField<Any>()
    @JvmField
    val descriptionField: ObservableField<Any> = ObservableField<Any>()
    @JvmField
    val priceField: ObservableField<Any> = ObservableField<Any>()
    @JvmField
    val statusField: ObservableField<Any> = ObservableField<Any>()
    /**
     * One-shot event source for wishlist toggle results. It is exposed read-only as liveFeed, and
     * each toggle publishes exactly one result.
     */
    private val priceFeedSubject = LiveEvent<WishListActionResult>()
    val liveFeed: LiveData<WishListActionResult> = priceFeedSubject.toLiveData()
    /**
     * Built here from constructor dependencies rather than injected. loadDetails prepares it and
     * onDestroy releases it.
     */
    private val detailsRepository = DetailsRepository(
        mainApi, offerSearch, offerRatings, offerPriceFeedCollection, bookingWebService, unitsFeed,
        remoteConfig
    )
    /**
     * Writes the list and UI state into a Bundle and reads them back; see restoreFromBundle and
     * restoreOfferFromArgs.
     */
    private val stateHelper = DetailsStateHelper()
    /**
     * Holds only the orders and details subscriptions. loadDetails clears it before subscribing
     * again, so a retry replaces these streams instead of adding a second copy.
     */
    private val dataStreamDisposable = CompositeDisposable()

    // Comparison flows report their own screen, everything else uses the base screen.
    private val trackingScreen: Lazy<TrackingScreen> = lazy {
        // Evaluated once on first access and cached by lazy, so args must already be set then.
        // Later changes to args.callerType do not change the reported screen.
        when (args.callerType) {
            OpenDetailsRouteFactory.CallerType.COMPARISON_SEARCH,
            OpenDetailsRouteFactory.CallerType.COMPARISON_WISHLIST -> TrackingScreen.OFFER_COMPARISON_DETAILS
            else -> super.getTrackingScreen()
        }
    }

    val maxItemCount: Int
        get() = this.localConfig.maxItemCount

    /**
     * Read-only view of _uiState for collectors outside this class.
     */
    val uiStateFlow: StateFlow<State>
        get() = this._uiState.asReadOnlyStateFlow()

    val shortDateFormat: SimpleDateFormat
        get() = this.appDateFormatters.shortDateFormat

    val longDateFormat: SimpleDateFormat
        get() = this.appDateFormatters.longDateFormat

    protected val wishListRepository: WishListRepository
        protected get() {
            return this.wishList
        }

    /**
     * True only when dates are newly present and guests were known. For example, old params
     * without dates, new params with arrival and departure, and non-null guests give true. If the
     * old params already had dates, the result is false whatever the guests.
     */
    private fun getShouldOpenGuestsPicker(oldParams: SearchParams?, newParams: SearchParams, oldGuests: Guests?): Boolean {
        val hadDates = read(oldParams).hasDates()
        val hasDates = read(newParams).hasDates()
        return !hadDates && hasDates && oldGuests != null
    }

    abstract val listManager: DetailsListManager

    abstract fun getFilters(): Filters?

    protected open fun getSearchSource(): String? {
        return this.searchSource
    }

    abstract fun isBookingEnabled(): Boolean

    /**
     * Waits for the first item from the list manager so the restore runs against a populated list.
     * take(1) ends the subscription after that. With a null bundle the first item is consumed and
     * nothing is restored.
     */
    fun restoreFromBundle(bundle: Bundle?) {
        this.listManager
            .itemStream()
            .take(1)
            .compose(this.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (bundle != null) {
                        stateHelper.restore(bundle, this@DetailsBaseViewModel)
                    }
                },
                { throwable ->
                    CategorizedException.wrapRemote(throwable).withCategory(FeatureCategory.of("offers")).report()
                }
            )
    }

    /**
     * Call order matters here: flag loading, prepare the repository, drop old streams, then
     * subscribe to orders and details again.
     */
    protected open fun loadDetails() {
        this.loading.set(true)
        this.detailsRepository.prepare(context)
        // Clearing before resubscribing keeps repeated retries from stacking duplicate order and
        // details subscriptions.
        this.dataStreamDisposable.clear()
        this.subscribeToOffers()
        // Reduces the subclass stream to the item matching args.selectedId before the repository
        // observes it.
        val detailsSingleItemStream = this.getDetailsStream().map { feedItems ->
            DetailsItemsFilter.filter(feedItems, args.selectedId)
        }
        this.detailsRepository
            .observeDetails(detailsSingleItemStream)
            .compose(this.bindUntilEvent())
            .map { feedItems ->
                val currentItems = Lists.newArrayList(listManager.items.toList())
                val newItems = feedItems.toList()
                // Runs before the observeOn hop, so the diff is computed on whatever thread
                // observeDetails emits on rather than the main thread.
                val diffResult = DiffUtil.calculateDiff(DetailsDiffCallback(currentItems, newItems))
                DiffUtilResult(feedItems, diffResult)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::handleDetailsItem)
            .subscribe(
                { diffUtilResult ->
                    applyDiffResult(diffUtilResult)
                },
                { throwable ->
                    CategorizedException.wrap(throwable).withCategory(ScreenCategory.of("details")).report()
                }
            )
            .addTo(this.dataStreamDisposable)
    }

    /**
     * Reads the offer id saved under "offer_id" and looks the item up in the list. An unknown id
     * or null bundle changes nothing. New params are rebuilt from the bundle over the item's old
     * ones. If that added dates, the guests picker opens.
     */
    fun restoreOfferState(bundle: Bundle?) {
        if (bundle != null) {
            val id = bundle.getString("offer_id")
            if (id != null) {
                val feedItem = this.listManager.findItem(id) ?: return
                val oldParams = feedItem.searchParams
                val newParams = SearchParamsRestorer(bundle, oldParams, this.tracker, this.getTrackingScreen()).restore()
                this.updateSearchParams(feedItem, newParams)
                this.openGuestsIfNeeded(oldParams, newParams, feedItem.guests)
            }
        }
    }

    /**
     * Writes the list and current UI state into the given bundle through stateHelper.save; a null
     * bundle does nothing.
     */
    fun restoreOfferFromArgs(bundle: Bundle?) {
        if (bundle != null) {
            this.stateHelper.save(bundle, this.listManager, this.uiStateFlow.value)
        }
    }

    /**
     * Acts only on the first list item. A missing or blank bundle value, or an item without search
     * params, returns early. An unchanged value also causes no update, so a repeated result does
     * not trigger another fetch.
     */
    fun applyExtraServices(bundle: Bundle?) {
        val item = this.listManager.getItem(0) ?: return
        val serviceRaw = bundle?.getString("extra_key_search_params_value", "") ?: ""
        if (serviceRaw.isBlank()) {
            return
        }
        val oldParams = item.searchParams ?: return
        val oldService = read(oldParams).extraServices
        if (!serviceRaw.isBlank() && serviceRaw != oldService) {
            val newParams = edit(oldParams).extraServices(serviceRaw).toSearchParams()
            this.updateSearchParams(item, newParams)
        }
    }

    /**
     * Copies only adults, children, children ages and pets from the picker result onto the first
     * item's params, keeping its dates and other keys.
     */
    fun applyGuestsResult(args: JmGuestsResultRouteFactory.Arguments) {
        val item = this.listManager.getItem(0) ?: return
        val newParams = args.searchParams
        val oldParams = item.searchParams ?: return
        this.updateSearchParams(item, edit(oldParams).copyParams(newParams, SearchParamsKey.ADULTS, SearchParamsKey.CHILDREN, SearchParamsKey.CHILDREN_AGES, SearchParamsKey.PETS).toSearchParams())
    }

    /**
     * Opens the guests picker only when the item has both search params and guests; otherwise it
     * silently does nothing.
     */
    fun openGuestPicker(feedItem: DetailsItem?) {
        if (feedItem != null) {
            val searchParams = feedItem.searchParams
            if (searchParams != null) {
                val guests = feedItem.guests ?: return
                this.openRoute(
                    this.openJmGuestsForResultRouteFactory.create(
                        OpenJmGuestsForResultRouteFactory.Arguments(searchParams, guests, JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS)
                    )
                )
            }
        }
    }

    /**
     * The !! below cannot throw, because getShouldOpenGuestsPicker returns true only when
     * oldGuests is non-null.
     */
    private fun openGuestsIfNeeded(oldParams: SearchParams?, newParams: SearchParams, oldGuests: Guests?) {
        if (getShouldOpenGuestsPicker(oldParams, newParams, oldGuests)) {
            this.openRoute(
                this.openJmGuestsForResultRouteFactory.create(
                    OpenJmGuestsForResultRouteFactory.Arguments(newParams, oldGuests!!, JmGuestsResultRouteFactory.JmGuestsResultKey.DETAILS)
                )
            )
        }
    }

    fun trackAvailabilityVisible(available: Boolean) {
        this.tracker.screenInteraction(this.getTrackingScreen()).labeledAction("serp_details", "visible_offer_availability", if (available) "available" else "not_available").send()
    }

    /**
     * Opens a further details screen for the unit, located by its search feed index with the
     * STATIC_OFFERS caller type.
     */
    fun openUnitOffer(offerUnit: OfferUnit) {
        this.tracker.interaction().action("unit_offer_details", "tap").send()
        this.openRoute(
            this.openDetailsRouteFactory.create(
                OpenDetailsRouteFactory.Args(offerUnit.searchFeedIndex, OpenDetailsRouteFactory.CallerType.STATIC_OFFERS, "offer_details", offerUnit.searchParams)
            )
        )
    }

    fun callOwner(phone: String) {
        this.tracker.screenInteraction(this.getTrackingScreen()).action("owner_offer_details", "phone_tap").send()
        this.openRoute(OpenPhoneCallRoute(phone))
    }

    /**
     * The owner message tap is sent as an inquiry click-out, after the tap is tracked with the
     * current position.
     */
    fun onOwnerMessageClick(feedItem: DetailsItem?) {
        if (feedItem == null) {
            return
        }
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("owner_offer_details", "message_tap"), feedItem, this.currentPosition).send()
        this.performClickOut(feedItem, feedItem.searchParams, OfferBookingType.INQUIRY, "owner_message")
    }

    /**
     * Requires loaded details, because the gallery route needs the niceId. It opens at the last
     * swiped position kept in _uiState.
     */
    fun openGallery(feedItem: DetailsItem?) {
        if (feedItem == null || feedItem.details == null) {
            return
        }
        val offer = feedItem.offer
        val niceId = feedItem.details!!.niceId
        val position = this._uiState.value.currentGalleryPosition
        this.openRoute(OpenGalleryOverviewRoute(OpenGalleryOverviewFactory.Arguments(offer, niceId, position)))
    }

    /**
     * Refetches only an item that failed to load; an item without an error keeps its data and only
     * the header is cleared.
     */
    open fun onRetryClick(view: View?, detailsItem: DetailsItem) {
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("error_retry", "error_retry"), detailsItem, this.currentPosition).send()
        this.headerField.set(null)
        if (detailsItem.detailsError != null) {
            this.detailsRepository.fetchDetails(detailsItem, context)
        }
    }

    /**
     * Unlike onRetryClick, this hides content and reruns the whole loadDetails pipeline.
     */
    fun retryLoad() {
        this.tracker.screenInteraction(this.getTrackingScreen()).action("error_retry", "error_retry").send()
        this.headerField.set(null)
        this.contentVisible.set(false)
        this.loadDetails()
    }

    /**
     * These feature checks read remote config on every call, so a config change is seen the next
     * time the view asks.
     */
    fun isPhoneEnabled(): Boolean {
        return this.remoteConfig.isPhoneEnabled
    }

    fun isMapEnabled(): Boolean {
        return this.remoteConfig.isMapEnabled
    }

    fun isHeaderEnabled(): Boolean {
        return this.remoteConfig.isHeaderEnabled
    }

    fun isPriceHistoryEnabled(): Boolean {
        return this.remoteConfig.isPriceHistoryEnabled
    }

    fun isRecommendationsEnabled(): Boolean {
        return this.remoteConfig.isRecommendationsEnabled
    }

    fun openWishListEdit(offer: Offer, position: Int, searchParams: SearchParams?) {
        this.wishlistTracker.trackEditOpened(offer, position, this.getTrackingScreen())
        this.openRoute(OpenWishListEditRoute(OpenWishListEditRoute.Args(offer, searchParams, this.getSearchSource())))
    }

    /**
     * Runs the suspending toggle inside rxSingle, bound to the view model's lifecycle. Added or
     * Removed updates the item's flag. Every result, including any other subtype, is then
     * published on liveFeed.
     */
    open fun toggleWishList(defaultWishListTitle: String, v: HeartToggleButton, item: DetailsItem?, rootView: View) {
        if (item == null) {
            return
        }
        rxSingle {
            wishListActionManager.toggleWishList(
                defaultWishListTitle, item.offer, item.isPromoted, item.searchParams,
                currentPosition, getTrackingScreen()
            )
        }
            .compose(this.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is WishListActionResult.Added) {
                        item.setInWishList(true)
                    } else if (result is WishListActionResult.Removed) {
                        item.setInWishList(false)
                    }
                    priceFeedSubject.value = result
                },
                { throwable ->
                    CategorizedException.wrap(throwable).withCategory(ScreenCategory.of("details")).report()
                }
            )
    }

    /**
     * Tracks the share with analytics data and search params. The route gets the subclass filters
     * and, when present, their active location label.
     */
    fun shareOffer(item: DetailsItem?) {
        if (item == null) {
            return
        }
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("share", "share_offer_chooser"), item, this.currentPosition)
            .analyticsData(item.analyticsData)
            .contentType("offer")
            .searchParams(item.searchParams)
            .send()
        val filters = this.getFilters()
        val activeLocationLabel = filters?.location?.activeLabel
        this.openRoute(
            ShareOfferRoute.create(this.offerSharing, item.offer, this.getFilters(), activeLocationLabel)
        )
    }

    /**
     * The tap is tracked even when the offer has no geolocation; only the map route is skipped in
     * that case.
     */
    fun openDetailsMap(item: DetailsItem, source: String) {
        this.withTrackingContext(this.tracker.interaction().labeledAction("go_to", "details_map", source), item, this.currentPosition).send()
        val geoLocation = item.offer.geoLocation ?: return
        this.openRoute(
            this.openDetailsMapRouteFactory.create(
                OpenDetailsMapRouteFactory.Args(geoLocation, this.currentPosition, item.offer.title, item.offer.shortLocation, item.offer)
            )
        )
    }

    /**
     * Uses the first list item. A missing details object yields an empty niceId rather than
     * skipping the route.
     */
    fun openHelp() {
        this.tracker.screenInteraction(this.getTrackingScreen()).labeledAction("serp_details", "tap", "help").send()
        this.listManager.getItem(0).ifNotNull { feedItem ->
            val offerId = feedItem.offerId
            val niceId = feedItem.details?.niceId ?: ""
            val idForDetails = feedItem.offer.idForDetails
            val searchParams = feedItem.searchParams
            val priceDetails = feedItem.priceInfo?.priceDetails
            this.openRoute(OpenDetailsHelpRoute(OpenDetailsHelpRoute.Args(offerId, niceId, idForDetails, searchParams, priceDetails)))
        }
    }

    /**
     * Uses the item at currentPosition and needs loaded details, because the booking ratings flag
     * selects the reviews source.
     */
    fun openReviews() {
        val item = this.listManager.getItem(this.currentPosition)
        if (item != null && item.details != null) {
            this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("go_to", "reviews"), item, this.currentPosition)
                .analyticsData(item.analyticsData)
                .send()
            this.activity.startActivity(ReviewsActivity.createIntent(this.activity, item.offer, item.details!!.isBookingComRatings))
        }
    }

    fun trackRatingsClick() {
        this.tracker.screenInteraction(this.getTrackingScreen()).action("serp_details", "click_ratings").send()
    }

    /**
     * A null item, missing details, or an empty room list opens nothing.
     */
    fun openRooms(feedItem: DetailsItem?) {
        val rooms: List<RoomInfo>? = feedItem?.details?.rooms
        if (rooms.isNullOrEmpty()) {
            return
        }
        val route = OpenRoomsRoute(rooms)
        this.openRoute(route)
    }

    /**
     * Passes a null booking type, unlike the owner message path, which passes INQUIRY.
     */
    fun openBookNow(feedItem: DetailsItem?) {
        val fi = feedItem ?: return
        this.performClickOut(fi, fi.searchParams, null, "book_now")
    }

    /**
     * Sends its own booked-out event and then delegates to openCalendar, which sends the calendar
     * event as well.
     */
    fun openBookedOutDates(feedItem: DetailsItem?) {
        if (feedItem == null || feedItem.details == null) {
            return
        }
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("serp_details", "booked_out_choose_dates"), feedItem, this.currentPosition)
            .analyticsData(feedItem.analyticsData)
            .searchParams(feedItem.searchParams)
            .send()
        this.openCalendar(feedItem)
    }

    /**
     * Passes the item's current arrival and departure so the calendar opens on the existing range.
     */
    fun openCalendar(feedItem: DetailsItem?) {
        if (feedItem == null || feedItem.details == null) {
            return
        }
        val searchParams = feedItem.searchParams
        val dateRange = read(searchParams)
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).labeledAction("go_to", "calendar", "details"), feedItem, this.currentPosition)
            .analyticsData(feedItem.analyticsData)
            .searchParams(searchParams)
            .send()
        this.openRoute(OpenCalendarRoute(feedItem.offerId, dateRange.arrival, dateRange.departure))
    }

    /**
     * Opens nothing when price info or its price details are missing.
     */
    fun openPriceDetails(priceInfo: OfferPriceInfo?) {
        val details = priceInfo?.priceDetails
        if (details != null) {
            this.openRoute(OpenPriceDetailsRoute(OfferPriceDetailsSource(details), true))
        }
    }

    /**
     * Needs price details with a non-null optional services list; any missing level returns
     * without opening anything.
     */
    fun openOptionalServices(feedItem: DetailsItem?) {
        if (feedItem != null) {
            val details = feedItem.priceInfo?.priceDetails
            if (details != null) {
                val services = details.optionalServices
                if (services != null) {
                    this.openRoute(OpenOptionalServicesRoute(feedItem.searchParams, services))
                }
            }
        }
    }

    fun openInfoGroup(infoGroup: InfoGroup) {
        this.activity.startActivity(InfoGroupActivity.createIntent(this.activity, infoGroup))
    }

    fun openDescriptionForOffer(description: DescriptionDetailsView.Description) {
        val args = OpenDescriptionRoute.Args(description.title, description.text, TrackingScreen.OFFER_DESCRIPTION)
        this.openRoute(OpenDescriptionRoute(args))
    }

    fun openAboutProperty(description: DescriptionDetailsView.Description) {
        val args = OpenDescriptionRoute.Args(description.title, description.text, TrackingScreen.OFFER_ABOUT_PROPERTY)
        this.openRoute(OpenDescriptionRoute(args))
    }

    fun trackProvidersScreen() {
        this.tracker.event(TrackingEventType.SCREEN_VIEW, TrackingScreen.OFFER_PROVIDERS).send()
    }

    fun showSalesArgumentTooltip() {
        this.tracker.event(TrackingEventType.SCREEN_VIEW, TrackingScreen.SALES_ARGUMENT_TOOLTIP).send()
    }

    /**
     * The tracking screen passed with the policy route is chosen from the policy item's type.
     */
    fun openPolicy(policy: PolicyItem) {
        val screen = PolicyScreens.screenFor(policy.itemType)
        this.openRoute(OpenPolicyRoute(policy, this.tracker, screen))
    }

    /**
     * The title comes from the label provider and the body from the cancellation details; nothing
     * opens when either source object is null.
     */
    fun openCancellationPolicy(priceInfo: OfferPriceInfo?) {
        if (priceInfo != null) {
            val cancellationDetails = priceInfo.cancellationDetails
            if (cancellationDetails != null) {
                val args = OpenDescriptionRoute.Args(this.detailsLabelProvider.cancellationPolicyTitle, cancellationDetails, TrackingScreen.OFFER_CANCELLATION_POLICY)
                this.openRoute(OpenDescriptionRoute(args))
            }
        }
    }

    fun applyDetailsItem(item: DetailsItem) {
        this.fetchDetails(item)
    }

    /**
     * Fetches only items with neither details nor an error. This keeps loaded items from being
     * refetched and leaves failed ones to onRetryClick.
     */
    private fun fetchDetails(detailsItem: DetailsItem) {
        if (detailsItem.details == null && detailsItem.detailsError == null) {
            this.detailsRepository.fetchDetails(detailsItem, context)
        }
    }

    // Orders changes after the first emission refresh the price of the visible offer.
    private fun subscribeToOffers() {
        ordersFeed.observeOrders()
            .skip(1)
            .compose(this.bindUntilEvent())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.refreshPriceDetails() },
                { throwable ->
                    CategorizedException.wrapRemote(throwable).withCategory(FeatureCategory.of("offers")).report()
                }
            )
            .addTo(this.dataStreamDisposable)
    }

    /**
     * Refreshes prices for the item at currentPosition; an empty slot does nothing.
     */
    private fun refreshPriceDetails() {
        val item = this.listManager.getItem(this.currentPosition)
        if (item != null) {
            this.offerPriceFeedCollection.refreshPriceDetails(item.offerId)
        }
    }

    /**
     * Only the first DetailsItem in the list decides bookable; other feed item types are skipped.
     */
    private fun handleDetailsItem(result: DiffUtilResult) {
        val item = result.items.firstOrNull { it is DetailsItem } as? DetailsItem
        this.bookable.set(item?.isBookable ?: false)
    }

    fun updateSearchParams(item: DetailsItem, searchParams: SearchParams) {
        this.detailsRepository.updateSearchParams(item, searchParams)
    }

    protected abstract fun getDetailsStream(): Observable<List<FeedItem>>

    /**
     * Filters out repeated lifecycle events before mapping, so consecutive equal booleans can
     * still appear. For example, PAUSE followed by STOP emits false twice.
     */
    fun getResumeStream(): Observable<Boolean> {
        return this.lifecycle().distinctUntilChanged().map { it == LifecycleViewModel.LifecycleEvent.RESUME }
    }

    override fun onBackPressed(): Boolean {
        this.tracker.screenInteraction(this.getTrackingScreen()).action("go_back", "btn_back").send()
        return super.onBackPressed()
    }

    override fun onNavigateUp(): Boolean {
        this.tracker.screenInteraction(this.getTrackingScreen()).action("go_back", "btn_up").send()
        return super.onBackPressed()
    }

    /**
     * Only the first item from the list manager triggers impression and open tracking for this
     * screen instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.listManager
            .itemStream()
            .take(1)
            .compose(this.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { feed -> handleFeedEvent(feed) },
                { feedError ->
                    CategorizedException.wrapRemote(feedError).withCategory(FeatureCategory.of("offers")).report()
                }
            )
    }

    /**
     * Each guard returns silently. An empty list, an out-of-range position or a missing item skips
     * stamping the viewed time.
     */
    override fun onResume() {
        super.onResume()
        if (!this.listManager.isEmpty()) {
            if (this.currentPosition < this.listManager.itemCount()) {
                if (this.listManager.getItem(this.currentPosition) != null) {
                    val feedItem = this.listManager.getItem(this.currentPosition)
                    feedItem!!.setViewedAt(Clock.now())
                }
            }
        }
    }

    /**
     * The repository is released before the base class tears down.
     */
    override fun onDestroy() {
        this.detailsRepository.release()
        super.onDestroy()
    }

    /**
     * Resets the position to 0 because the first emitted item is treated as the visible one;
     * non-details items are ignored.
     */
    private fun handleFeedEvent(feed: FeedItem) {
        this.currentPosition = 0
        if (feed is DetailsItem) {
            feed.setViewedAt(Clock.now())
            this.withTrackingContext(this.tracker.event(TrackingEventType.IMPRESSION, this.getTrackingScreen()), feed, this.currentPosition)
                .searchParams(feed.searchParams)
                .offerId(feed.offer.id)
                .send()
            this.trackFirstDetailsOpen(feed)
            this.trackOfferOpen(feed, this.currentPosition)
            this.trackReviews(feed)
            this.trackSalesArgumentImpressions(feed)
        }
    }

    /**
     * Fires once per user session: the session is marked right after the event is sent, so later
     * screens skip it.
     */
    private fun trackFirstDetailsOpen(feed: DetailsItem) {
        if (!this.userSession.isDetailsOpened) {
            this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("details_open", "first"), feed, this.currentPosition)
                .addContexts(this.createTrackingContexts(feed))
                .send()
            this.userSession.markDetailsOpened()
        }
    }

    /**
     * Sent at most once per State. The flag is stored in _uiState, which stateHelper.save writes
     * into the bundle.
     */
    private fun trackOfferOpen(feedItem: DetailsItem, position: Int) {
        if (this.uiStateFlow.value.detailsOpenEventSent) {
            return
        }
        val bookingType = feedItem.offer.offerBookingType
        // Booking is checked before inquiry, so an offer reporting both is labelled as a booking
        // open.
        val clickoutType = if (bookingType.isBooking) {
            "jagermeister_open"
        } else if (bookingType.isInquiry) {
            "inquiry_open"
        } else {
            "clickout"
        }
        this.withTrackingContext(
            this.tracker.offerOpen(this.getTrackingScreen()).openType(this.args.source, clickoutType).addContexts(this.createTrackingContexts(feedItem)),
            feedItem,
            position
        )
            .searchParams(feedItem.searchParams)
            .offerId(feedItem.offer.id)
            .send()
        this._uiState.value = this._uiState.value.copy(detailsOpenEventSent = true)
    }

    /**
     * Items with a load error or no details send nothing, and booking ratings suppress both
     * events. Missing stars sends no_reviews. Stars with zero text reviews send
     * no_written_reviews.
     */
    private fun trackReviews(feed: DetailsItem) {
        if (feed.detailsError == null && feed.details != null) {
            if (feed.details!!.isBookingComRatings) {
                return
            }
            if (feed.offer.ratings?.stars == null) {
                this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("offer_details_reviews", "no_reviews"), feed, this.currentPosition).send()
                return
            }
            if (feed.offer.ratings?.reviewsWithTextCount == 0) {
                if (!feed.details!!.isBookingComRatings) {
                    this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("offer_details_reviews", "no_written_reviews"), feed, this.currentPosition).send()
                }
            }
        }
    }

    /**
     * Only the first two sales arguments from the provider are tracked, so a list of five sends
     * two impressions.
     */
    private fun trackSalesArgumentImpressions(feed: DetailsItem) {
        for (salesArgument in SalesArgumentsProvider().getSalesArguments(feed.offer).take(2)) {
            this.withTrackingContext(
                this.tracker.screenInteraction(this.getTrackingScreen()).detailedAction("offer", "sales_argument_impression", salesArgument.trackingName),
                feed,
                this.currentPosition
            ).send()
        }
    }

    /**
     * Tracks with the position passed in rather than currentPosition, and stores the new index for
     * openGallery.
     */
    fun onGallerySwiped(item: DetailsItem, position: Int, newPosition: Int) {
        this.withTrackingContext(this.tracker.screenInteraction(this.getTrackingScreen()).action("gallery", "image_swipe"), item, position)
            .analyticsData(item.analyticsData)
            .searchParams(item.searchParams)
            .send()
        this._uiState.value = this._uiState.value.copy(currentGalleryPosition = newPosition)
    }

    /**
     * The deep link and provider come from the offer itself first, then from its first child
     * entry. With neither, both stay null.
     */
    private fun performClickOut(feedItem: DetailsItem, searchParams: SearchParams?, bookingType: OfferBookingType?, refererType: String) {
        this.clickOutInProgress.set(true)
        val deepLink: String?
        val providerName: String?
        if (feedItem.offer.deepLink != null) {
            deepLink = feedItem.offer.deepLink
            providerName = feedItem.offer.providerName
        } else if (!feedItem.offer.childrenData.isNullOrEmpty()) {
            val firstProvider = feedItem.offer.childrenData!![0]
            deepLink = firstProvider.deepLink
            providerName = firstProvider.providerName
        } else {
            deepLink = null
            providerName = null
        }
        val providerOffer = feedItem.offer.providerOffer
        val documentId = providerOffer?.documentId
        // Bookable offers with a document id get a dynamic deeplink when enabled.
        val dynamicDeeplink = if (this.remoteConfig.isDynamicDeeplinkEnabled && feedItem.isBookable && !documentId.isNullOrBlank()) {
            // Built from the environment base URL, the provider document id and the current search
            // params.
            DynamicDeeplinkBuilder.build(this.environmentSettings.baseUrl, documentId, searchParams)
        } else {
            deepLink
        }
        // Only reports missing data and does not stop the click-out; an empty link still continues
        // below.
        this.validateClickOut(feedItem.offer, dynamicDeeplink, providerName, providerOffer)
        // Null link or provider name become empty strings for the URI builder.
        val uri = ClickOutUriBuilder(this.environmentSettings, this.localConfig.clickOutReference, dynamicDeeplink ?: "", providerName ?: "").build()
        val dateRange = read(searchParams)
        val clickOutData = ClickOutInfo(
            feedItem.offer, uri, dateRange.arrival, dateRange.departure, dynamicDeeplink, searchParams, this.currentPosition,
            providerName, providerOffer, ScreenSource.of(this.getTrackingScreen()), refererType,
            feedItem.isPromoted, bookingType, feedItem.searchInfo
        )
        // The offer is recorded in the viewed history and the click-out tracked before the route
        // is resolved, so a failed resolution is still tracked.
        this.viewedOffersHistory.add(feedItem.offer)
        this.clockOutTracker.trackClickOut(this.getTrackingScreen(), clickOutData)
        // Route resolution runs as a coroutine bridged to Rx. Success and failure both clear
        // clickOutInProgress before continuing.
        rxSingle {
            clickOutRouteResolver.resolve(clickOutData)
        }
            .compose(this.bindUntilEvent())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { route ->
                    clickOutInProgress.set(false)
                    openRoute(route)
                },
                { throwable ->
                    clickOutInProgress.set(false)
                    CategorizedException.wrap(throwable).withCategory(ScreenCategory.of("details")).report()
                }
            )
    }

    /**
     * Each check reports independently, so one offer can produce up to three reports.
     */
    private fun validateClickOut(offer: Offer, deepLink: String?, providerName: String?, providerOffer: ProviderOffer?) {
        if (TextUtils.isEmpty(deepLink)) {
            CategorizedException.wrap(IllegalStateException("Can't resolve deeplink from offer: " + offer))
                .withCategory(ScreenCategory.of("details")).report()
        }
        if (TextUtils.isEmpty(providerName)) {
            CategorizedException.wrap(IllegalStateException("Can't resolve provider's name from offer: " + offer))
                .withCategory(ScreenCategory.of("details")).report()
        }
        if (providerOffer == null) {
            CategorizedException.wrap(IllegalArgumentException("Provider not found for offer: " + offer))
                .withCategory(ScreenCategory.of("details")).report()
        }
    }

    /**
     * Items are replaced before the diff is dispatched, so the adapter reads the new data when
     * notified.
     */
    protected open fun applyDiffResult(diffUtilResult: DiffUtilResult) {
        this.loading.set(false)
        this.contentVisible.set(true)
        this.listManager.updateItems(diffUtilResult.items)
        diffUtilResult.diffResult.dispatchUpdatesTo(this.listManager.adapter)
    }

    /**
     * Returns the cached lazy value, so this class never re-reads the caller type.
     */
    override fun getTrackingScreen(): TrackingScreen {
        return this.trackingScreen.value
    }

    /**
     * Location context comes from the subclass filters when available, otherwise from the item's
     * search params.
     */
    private fun createTrackingContexts(feedItem: DetailsItem): List<Any> {
        val contexts = ArrayList<Any>()
        contexts.add(DatesContext.create(feedItem.searchParams))
        contexts.add(OfferDetailsContext.create(feedItem.offer))
        contexts.add(GuestsContext.create(feedItem.searchParams))
        if (this.getFilters() != null) {
            contexts.add(LocationContext.fromFilters(this.getFilters(), feedItem.offer))
        } else {
            contexts.add(LocationContext.fromSearchParams(feedItem.searchParams, feedItem.offer))
        }
        return contexts
    }

    /**
     * Every event built through here carries the offer with its position and the item's search
     * info.
     */
    private fun withTrackingContext(builder: TrackingEvent.TrackingEventBuilder, feedItem: DetailsItem, position: Int?): TrackingEvent.TrackingEventBuilder {
        return builder.addContext(OfferContext.create(feedItem.offer, position)).addContext(SearchContext.create(feedItem.searchInfo))
    }

    /**
     * Parcelable so the bundle written by stateHelper.save can hold it.
     */
    @Parcelize
    data class State(
        val currentGalleryPosition: Int,
        val detailsOpenEventSent: Boolean = false
    ) : Parcelable
}
