/*
 * Drives the order confirmation screen. onCreate refreshes the orders feed, restores whether the
 * booking outcome was already tracked, loads the order and reads the mobility flag. The load
 * publishes its result through the loading, order and error observable fields. It sends exactly
 * one completed or failed booking event per screen, even across recreation, because the tracked
 * flag is stored in the saved bundle. Click and impression handlers send tracking events enriched
 * with the order's payment type, and some also navigate. Notification permission events update the
 * alert visibility exposed through the state flow.
 */
package com.teldevo.ui.screens.confirmation

import actions.ActivityActionHandler
import analytics.OrderTrackingData
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import bookings.OpenBookingsRoute
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import com.teldevo.shared.navigation.factory.OpenOrderDetailsFromOrderRouteFactory
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import config.RemoteConfig
import errors.ErrorTags
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize
import notifications.NotificationPermissionActivityAction
import orders.OrdersFeed
import permissions.RequestNotificationsPermission
import pickups.OpenWelcomePickupsTabRouteFactory
import session.UserSession
import support.CustomerSupport
import tracking.BookingTracker
import tracking.EventName
import tracking.Tracker
import tracking.TrackingEvent
import tracking.TrackingScreenNavigation
import java.io.InvalidObjectException
import java.util.concurrent.CancellationException

@TrackingScreenNavigation(TrackingScreen.BOOKING_CONFIRMATION)
class OrderConfirmationViewModel(
    tracker: Tracker,
    private val ordersFeed: OrdersFeed,
    private val customerSupport: CustomerSupport,
    private val remoteConfig: RemoteConfig,
    private val userSession: UserSession,
    private val activityActionHandler: ActivityActionHandler,
    private val notificationPermissionActivityAction: NotificationPermissionActivityAction,
    private val args: OpenConfirmationRouteFactory.Arguments,
    private val openWelcomePickupsTabRouteFactory: OpenWelcomePickupsTabRouteFactory,
    private val openOrderDetailsFromOrderRouteFactory: OpenOrderDetailsFromOrderRouteFactory
) : BaseViewModel(tracker) {

    @Parcelize
    data class State(
        val notificationsAlertVisible: Boolean
    ) : Parcelable

    sealed class ConfirmationEvent {
        object NotificationPermissionRequested : ConfirmationEvent()

        object NotificationPermissionDismissed : ConfirmationEvent()

        data class NotificationPermissionChanged(val isGranted: Boolean) : ConfirmationEvent()
    }

    val customerSupportInfo: CustomerSupportInfo
        get() = customerSupport.getInfo()
    val error = ObservableField<Throwable>()
    val loading = ObservableBoolean(false)
    val order = ObservableField<Order>()
    val mobilityAvailable = ObservableField<Boolean>()
    /**
     * Set by the first call to trackBookingCompleted, whether it reports success or failure. After
     * that, every later call returns early.
     */
    private var bookingCompletedTracked = false

    /**
     * The alert starts hidden. Only onNotificationEvent changes this state.
     */
    private val stateFlow = MutableStateFlow(State(false))
    val state: StateFlow<State> = stateFlow.asStateFlow()

    /**
     * Adds the click id and the loaded order's payment type to the event. Until an order is set,
     * the payment type is passed as null.
     */
    private fun prepareTrackingEventBuilder(builder: TrackingEvent.Builder): TrackingEvent.Builder {
        return builder.addParameters(
            OrderTrackingData.create(
                args.clickId,
                order.get()?.cost?.paymentTypeValue,
                true
            )
        )
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        ordersFeed.refresh()

        // Must run before loadOrder. Otherwise a recreated view model would start with the flag
        // false and track the booking outcome a second time.
        restoreState(savedState)

        loadOrder()

        mobilityAvailable.set(remoteConfig.isMobilityEnabled())
    }

    private fun loadOrder() {
        // Both handleLoadedOrder and handleError reset this flag, so it clears on success and on
        // failure.
        loading.set(true)

        fetchOrderSingle()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleLoadedOrder, this::handleError)
    }

    private fun fetchOrderSingle(): Single<Order> {
        return ordersFeed.getOrder(
            args.orderId,
            args.orderOffer
        ).run {
            // With support enabled, combineLatest emits only after both the order and the support
            // info have emitted. OrderSupportCombiner then returns the order unchanged.
            // firstOrError turns the first combination into a Single, and fails if both sources
            // complete without one. The other branch loads the order on the computation scheduler.
            if (remoteConfig.isOrderCustomerSupportEnabled()) {
                Observable.combineLatest(toObservable(), customerSupport.observeInfo(), OrderSupportCombiner).firstOrError()
            } else {
                subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    private fun handleLoadedOrder(order: Order) {
        loading.set(false)

        // An order without details counts as a failure. The order field is left as it was, and the
        // error is reported and tracked as failed.
        if (order.hasDetails) {
            this.order.set(order)
            trackBookingCompleted(order)
        } else {
            handleError(
                InvalidObjectException("The loaded order does not have details.")
            )
            // handleError has already called trackBookingCompleted(null), so this call returns at
            // the guard.
            trackBookingCompleted(null)
        }
    }

    private fun handleError(e: Throwable) {
        loading.set(false)
        // error is set even for a cancellation. Only the reporting and the failure tracking below
        // are skipped for that case.
        error.set(e)
        if (e is CancellationException) {
            return
        }
        CategorizedException.errorBuilder(e)
            .tag(ErrorTags.of("orders"))
            .report()

        trackBookingCompleted(null)
    }

    private fun restoreState(savedState: Bundle?) {
        savedState?.run {
            bookingCompletedTracked = getBoolean(STATE_BOOKING_COMPLETED_TRACKER, false)
        }
    }

    private fun trackBookingCompleted(order: Order?) {
        // Example: the first load fails, so a failure event is sent and the flag is set. The user
        // taps retry and the order loads, but no completion event is sent because the flag is
        // already true.
        if (bookingCompletedTracked) return
        if (order != null) {
            BookingTracker.trackBookingCompleted(
                tracker,
                order,
                args.orderOffer,
                listOf(OrderTrackingData.create(args.clickId)),
                args.isNativeCheckout
            )
        } else {
            BookingTracker.trackBookingFailed(
                tracker,
                listOf(OrderTrackingData.create(args.clickId)),
                args.isNativeCheckout
            )
        }
        bookingCompletedTracked = true
    }

    override fun onSaveInstanceState(state: Bundle) {
        // Stored so that restoreState can prevent duplicate booking events after recreation.
        state.putBoolean(STATE_BOOKING_COMPLETED_TRACKER, bookingCompletedTracked)
        super.onSaveInstanceState(state)
    }

    override fun trackScreen(screen: TrackingScreen) {
        // Screen views carry the same click id and payment type as the click events.
        prepareTrackingEventBuilder(tracker.screenEvent(EventName.SCREEN_VIEW, screen)).send()
    }

    fun onViewBookingsClicked() {
        prepareTrackingEventBuilder(tracker.customEvent().withAction(eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_BOOKING_CONFIRMATION, eventAction = TRACKING_VIEW_BOOKINGS_CLICKED)).send()

        // With a loaded order that has an orderId, navigates to that order's details. Otherwise it
        // opens the bookings route instead.
        order.get()?.orderId?.let {
            navigate(openOrderDetailsFromOrderRouteFactory.create(OpenOrderDetailsRouteFactory.Arguments(it, OpenOrderDetailsRouteFactory.Source.BOOKING)))
        } ?: run {
            navigate(OpenBookingsRoute(true))
        }
    }

    fun onCustomerSupportClicked() {
        prepareTrackingEventBuilder(tracker.customEvent().withAction(eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_BOOKING_CONFIRMATION, eventAction = TRACKING_CUSTOM_EVENT_ACTION_OPEN_CUSTOMER_SUPPORT)).send()
    }

    fun onAddToCalendarClicked() {
        prepareTrackingEventBuilder(tracker.customEvent().withAction(eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_BOOKING_CONFIRMATION, eventAction = TRACKING_CUSTOM_EVENT_ACTION_ADD_TO_CALENDAR)).send()
    }

    fun onTransfersImpressed() {
        // mobilityAvailable stays null until onCreate sets it. The != true check treats null the
        // same as false.
        if (mobilityAvailable.get() != true) return

        prepareTrackingEventBuilder(
            tracker.customEvent().withLabel(
                eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_ORDERS_MOBILITY,
                eventAction = TRACKING_ACTION_IMPRESSION,
                eventLabel = TRACKING_EVENT_LABEL_TRANSFERS
            )
        ).send()
    }

    fun onTransfersClicked() {
        if (mobilityAvailable.get() != true) return

        prepareTrackingEventBuilder(
            tracker.customEvent().withLabel(
                eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_ORDERS_MOBILITY,
                eventAction = TRACKING_ACTION_TAP,
                eventLabel = TRACKING_EVENT_LABEL_TRANSFERS
            )
        ).send()

        // order.get() is passed as is, so it is null if no order has loaded yet.
        navigate(openWelcomePickupsTabRouteFactory.create(OpenWelcomePickupsTabRouteFactory.Arguments.fromOrder(order.get())))
    }

    fun onCloseClicked() {
        prepareTrackingEventBuilder(tracker.customEvent().withAction(eventCategory = TRACKING_CUSTOM_EVENT_CATEGORY_BOOKING_CONFIRMATION, eventAction = TRACKING_CUSTOM_EVENT_ACTION_CLOSE)).send()
    }

    fun onRetryClicked() {
        // Reloading does not resend the booking outcome once it has been tracked.
        loadOrder()
    }

    fun onNotificationEvent(event: ConfirmationEvent) {
        when (event) {
            is ConfirmationEvent.NotificationPermissionRequested ->
                navigate(RequestNotificationsPermission(activityActionHandler, notificationPermissionActivityAction))
            is ConfirmationEvent.NotificationPermissionDismissed -> {
                // The dismissal is stored in the user session, so later permission changes keep
                // the alert hidden.
                userSession.dismissNotificationAlert()
                stateFlow.value = stateFlow.value.copy(notificationsAlertVisible = false)
            }
            is ConfirmationEvent.NotificationPermissionChanged -> {
                // Example: permission not granted and alert not dismissed gives true. A granted
                // permission, or an earlier dismissal, gives false.
                val shouldShowAlert = !userSession.isNotificationAlertDismissed() && !event.isGranted
                stateFlow.value = stateFlow.value.copy(notificationsAlertVisible = shouldShowAlert)
            }
        }
    }

    companion object {
        /**
         * Bundle key for the tracked flag. onSaveInstanceState and restoreState must use the same
         * key.
         */
        private const val STATE_BOOKING_COMPLETED_TRACKER = "state_booking_completed_tracker"

        // Tracking Category for Events
        private const val TRACKING_CUSTOM_EVENT_CATEGORY_BOOKING_CONFIRMATION = "booking_confirmation"
        private const val TRACKING_CUSTOM_EVENT_CATEGORY_ORDERS_MOBILITY = "mobility"

        // Tracking Actions for Events
        private const val TRACKING_VIEW_BOOKINGS_CLICKED = "view_bookings"
        private const val TRACKING_CUSTOM_EVENT_ACTION_OPEN_CUSTOMER_SUPPORT = "open_customer_support"
        private const val TRACKING_CUSTOM_EVENT_ACTION_ADD_TO_CALENDAR = "add_to_calendar"
        private const val TRACKING_CUSTOM_EVENT_ACTION_CLOSE = "close"
        private const val TRACKING_ACTION_IMPRESSION = "impression"
        private const val TRACKING_ACTION_TAP = "tap"

        // Tracking Labels for Events
        private const val TRACKING_EVENT_LABEL_TRANSFERS = "transfers"
    }
}
