/*
 * Backs a full-screen wishlist map screen: it streams wishlist offer prices from WishListPriceFeed
 * into offerPriceController, exposes loading and error state to data binding, and sends map and
 * impression tracking events. Price streams started in onCreate or by loadOffers go through
 * loadSubscription, so each new one disposes the one before it. showPriceState and showError end
 * each stream, turning loading off and either clearing or setting error. priceCount holds the
 * offer position last shown. finishWithSelectedOffer returns that position, with the matching feed
 * item id, as the activity result on back or close.
 */
package com.teldevo.ui.screens.wishlistmap

import wishlist.WishListService

import errors.ErrorLocalizer
import errors.report

import device.PathMatcher

import res.DimenRes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import offerparams.OfferTrackingParams

import events.EventSender

import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.errors.exceptions.LocalizedException
import com.teldevo.shared.common.model.EmptyBody
import com.teldevo.shared.common.model.feed.OfferItem
import com.teldevo.shared.common.search.OfferPriceFeedCollection
import com.teldevo.shared.common.tracking.TrackingScreen

import prices.WishListPriceFeed

import metrics.ScreenMetrics

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject

import app.offers.OfferProvidersActivityBase

import app.ui.mapping.OfferPriceLabelFactory

import com.teldevo.shared.navigation.factory.OpenCalendarForResultRouteFactory as OpenCalendarRouteFactory
import com.teldevo.shared.navigation.factory.OpenDetailsRouteFactory

import offer.search.InstallId

import loading.LoadingItem

import tracking.EventName
import tracking.TrackedScreen
import tracking.Tracker

/**
 * navigate, bindLifecycle, tracker, screenName, priceCount and offerPriceController are used here
 * but not declared in this class. context is the same activity that finishWithSelectedOffer later
 * casts back to Activity.
 */
@TrackedScreen(TrackingScreen.WISHLIST_MAP)
class WishListMapViewModel(
    activity: AppCompatActivity,
    tracker: Tracker,
    private val wishListService: WishListService,
    private val openDetailsRouteFactory: OpenDetailsRouteFactory,
    offerPriceFeedCollection: OfferPriceFeedCollection,
    private val openCalendarForResultRouteFactory: OpenCalendarRouteFactory,
    private val compositionPriceStateFactory: OfferPriceLabelFactory,
) : OfferProvidersActivityBase(
    activity,
    tracker,
    offerPriceFeedCollection,
    compositionPriceStateFactory,
) {
    override val context: Context = activity
    private var subscription: Disposable? = null
    /**
     * Set to true in onCreate and subscribePrices, and back to false by showPriceState or
     * showError.
     */
    private val loading = ObservableBoolean()
    @JvmField
    val error = ObservableField<LocalizedException?>()
    /**
     * Calling set() disposes whatever this held before, so only one price stream is active at a
     * time.
     */
    private val loadSubscription = SerialDisposable()
    private val priceFeed = WishListPriceFeed(wishListService)
    /**
     * Has no initial value, so the combined stream in onCreate waits for its first emission.
     */
    private var refreshSubject = PublishSubject.create<EmptyBody>()

    override fun shouldShowToolbar() = false

    override fun shouldShowBottomBar() = false

    override fun onEmptyAction() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loading.set(true)

        // combineLatest emits only after both refreshSubject and the price feed have emitted, so
        // offers from this chain arrive once retryPrices has fired. Each later retry re-emits the
        // latest offers, and the trigger value itself is dropped.
        loadSubscription.set(
            Observable.combineLatest(refreshSubject, priceFeed.observePrices()) { _, offers -> offers }
                .compose(bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ installId -> showPriceState(installId) }, { throwable -> showError(throwable) }))
    }

    override fun openOfferDetails(offerItem: OfferItem) {
        navigate(
            openDetailsRouteFactory.create(
                OpenDetailsRouteFactory.Args(
                    offerItem.searchFeedIndex,
                    OpenDetailsRouteFactory.CallerType.WISHLIST_MAP,
                    "wishlist_map"
                )
            )
        )
    }

    override fun onBackPressed(): Boolean {
        finishWithSelectedOffer()
        // Returning true marks the back press as handled, since finishWithSelectedOffer already
        // finishes the activity with a result.
        return true
    }

    fun onCloseClick(view: View) {
        finishWithSelectedOffer()
    }

    override fun openCalendar() {
        EventSender.send(
            tracker.forScreen(screenName)
                .buildEvent(
                    "go_to",
                    "calendar",
                    "wishlist"
                ),
            wishListService
        ).execute()
        // The event above is sent even when searchParams is null; only the navigation is skipped
        // then.
        wishListService.searchParams?.let { searchParams ->
            navigate(
                openCalendarForResultRouteFactory.create(
                    OpenCalendarRouteFactory.Args(
                        searchParams,
                        OpenCalendarRouteFactory.CalendarResultKey.WISHLIST
                    )
                )
            )
        }
    }

    private fun showError(throwable: Throwable) {
        loading.set(false)
        // The raw throwable is localized first, then reported under the wishList category and
        // exposed through error.
        val localizedException: LocalizedException = ErrorLocalizer.localize(context, throwable)
        localizedException.report(AppErrorCategory.wishList)
        error.set(localizedException)
    }

    private fun trackMapEvent(label: String) {
        EventSender.send(
            tracker.forScreen(screenName)
                .buildEvent(
                    "serp_map",
                    label
                ),
            wishListService
        ).execute()
    }

    /**
     * On large screens the width is screen width minus 1.5 card widths: a 1200 px screen and 400
     * px card give 1200 - 600 = 600 px. Without a WindowManager it falls back to two card widths,
     * and other screens use the xs dimension.
     */
    fun calculateCardWidth(): Int {
        val cardWidth = if (PathMatcher.isLargeScreen()) {
            (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                ?.let { windowManager ->
                    ScreenMetrics.getScreenWidth(windowManager) -
                        (context.resources.getDimensionPixelSize(DimenRes.width_map_card) * 1.5).toInt()
                }
                ?: (context.resources.getDimensionPixelSize(DimenRes.width_map_card) * 2)
        } else {
            context.resources.getDimensionPixelSize(DimenRes.xs)
        }
        return cardWidth
    }

    fun loadOffers() {
        subscribePrices()
    }

    fun trackOfferListShow() {
        trackMapEvent("map_offer_list_show")
    }

    fun trackOfferListHide() {
        trackMapEvent("map_offer_list_hide")
    }

    fun trackOfferListSwipe() {
        trackMapEvent("map_offer_list_swipe")
    }

    fun trackMarkerSelect() {
        trackMapEvent("map_select_marker")
    }

    fun trackMapZoom() {
        trackMapEvent("map_zoom")
    }

    fun trackMapDrag() {
        trackMapEvent("map_drag")
    }

    fun onOfferShown(offerPosition: Int) {
        // The position is stored before the lookup, so finishWithSelectedOffer still gets it when
        // no offer item exists there and no impression is sent.
        priceCount.set(offerPosition)
        val offerItem = offerPriceController.getOfferItem(offerPosition) ?: return
        EventSender.send(
            tracker.forEvent(
                EventName.IMPRESSION,
                screenName
            )
                .withOfferId(offerItem.offer.id)
                .withParams(OfferTrackingParams.create(offerItem.offer, offerPosition)),
            wishListService
        ).execute()
    }

    fun retryPrices() {
        // Feeds the combineLatest chain from onCreate. Once loadOffers has replaced that chain in
        // loadSubscription, this trigger reaches no subscriber.
        refreshSubject.onNext(EmptyBody.INSTANCE)
    }

    private fun showPriceState(priceState: InstallId) {
        loading.set(false)
        error.set(null)
        // Replaces the whole offer list, including the loading placeholder from subscribePrices,
        // and notifyChange then tells bound views to refresh.
        offerPriceController.offers = priceState.offers
        notifyChange()
    }

    private fun subscribePrices() {
        loading.set(true)
        // A single LoadingItem stands in as the list until the first price state replaces it.
        offerPriceController.offers = mutableListOf(LoadingItem(0))

        disposeSubscription()
        val priceSubscription = priceFeed.observePrices()
            .compose(bindLifecycle())
            .observeOn(AndroidSchedulers.mainThread())

        // Setting a new disposable disposes the previous one, including the retry-driven chain
        // from onCreate.
        loadSubscription.set(priceSubscription.subscribe(
            { installId -> showPriceState(installId) },
            { throwable -> onPriceError(throwable) }))
    }

    private fun onPriceError(throwable: Throwable) {
        // Errors on this path are reported, clear loading and fill the error field.
        showError(throwable)
    }

    private fun disposeSubscription() {
        subscription?.takeUnless { it.isDisposed }?.dispose()
    }

    private fun finishWithSelectedOffer() {
        // Requires context to be the activity given to the constructor; the cast throws for any
        // other Context.
        val activity = context as Activity
        val intent = Intent()
        intent.putExtra(KEY_CURRENT_OFFER_POSITION, priceCount.get())
        // The position is always put, but the feed item id only when that position maps to a feed
        // item.
        offerPriceController.getFeedItem(priceCount.get())?.let {
            intent.putExtra(KEY_FEED_ITEM_ID, it.id)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    companion object {
        /**
         * Intent extra keys under which the caller reads this screen's result.
         */
        const val KEY_CURRENT_OFFER_POSITION = "current_offer_position"
        const val KEY_FEED_ITEM_ID = "feed_item_id"
    }
}
