/*
 * Drives the thank-you screen shown after a booking. The order is requested once, when the view
 * model is constructed, from ordersFeed as an Rx stream observed on the main thread; on success
 * the whole screen state is replaced by one built from the order, on failure the error is shown
 * with a retry. Views report through handleEvent, where most events navigate through routes, and
 * the calendar and customer support events do nothing until the order has loaded. updateState
 * patches only the inner State, while onOrderLoaded sets all three parts at once. The
 * notifications banner combines remote config, the user's dismissal and the permission flag the
 * fragment reports on resume, and the pending request is disposed in onCleared.
 */
package com.teldevo.feature.orderthankyou

import androidx.lifecycle.SavedStateHandle
import app.model.GuestCount
import appsettings.AppDateFormatters
import bookings.OpenBookingsRoute
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.model.Image
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenConfirmationRouteFactory
import com.teldevo.ui.screens.confirmation.orderStatusText
import com.teldevo.ui.screens.customersupport.CustomerSupportActivity
import config.RemoteConfig
import csat.CsatAvailability
import csat.CsatCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import notifications.NotificationPermissionActivityAction
import offer.search.CsatGate
import orders.OrdersFeed
import permissions.RequestNotificationsPermission
import pickups.OpenWelcomePickupsTabRouteFactory
import price.HtgTimelinePriceState as PriceState
import resources.R
import route.Route
import sb.CloseEffect
import session.UserSession
import support.CustomerSupport
import tracking.Tracker
import util.CalendarIntents
import viewmodel.BaseViewModel
import viewmodel.ViewEvent
import java.util.Locale

/**
 * The thank-you screen after a booking (the post-booking journey's screen): the booked order from
 * the backend, its status, card and price, the CSAT survey when its gate opens, the notifications
 * banner, support and transfers; its buttons open the user's bookings, the order's page and the calendar.
 */
class OrderThankYouViewModel(
    private val args: OpenConfirmationRouteFactory.Arguments,
    private val ordersFeed: OrdersFeed,
    private val remoteConfig: RemoteConfig,
    private val userSession: UserSession,
    private val customerSupport: CustomerSupport,
    private val csatGate: CsatGate,
    private val csatAvailability: CsatAvailability,
    private val dateFormatters: AppDateFormatters,
    private val services: Routes,
    override val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    /** The routes the screen opens that the application makes: the order's page, the transfers page, the permission ask. */
    interface Routes {
        /**
         * Built by the fragment with the application's services, so the view model only navigates
         * with the returned routes.
         */
        fun orderPage(orderId: String): Route

        val welcomePickups: OpenWelcomePickupsTabRouteFactory

        val requestNotifications: RequestNotificationsPermission
    }

    /**
     * Screen reported for this view model's navigation tracking.
     */
    override val trackingScreen = createNavigationEvent(TrackingScreen.BOOKING_CONFIRMATION)

    /**
     * Starts as the default State (loading), an empty price timeline and no order card.
     */
    private val mutableState = MutableStateFlow(
        OrderThankYouScreenState(OrderThankYouEvents.State(), PriceState(null, emptyList()), null),
    )
    val state: StateFlow<OrderThankYouScreenState> = mutableState.asStateFlow()

    /**
     * Null until the order loads; the calendar and customer support events check it.
     */
    private var order: Order? = null
    /**
     * Starts true so the banner stays hidden until the fragment reports a missing permission.
     */
    private var notificationsGranted = true
    /**
     * Declared after the state and flags so they are initialized before the request starts; retry
     * replaces it, and onCleared disposes whichever request it holds.
     */
    private var loading: Disposable = loadOrder()

    /** Loads the order; a failure shows with a retry. */
    private fun loadOrder(): Disposable = ordersFeed.getOrder(args.orderId, args.orderOffer)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onOrderLoaded) { error -> updateState { copy(isLoading = false, error = error) } }

    /**
     * Replaces the whole screen state, so State's defaults clear any earlier error, and
     * showPromotion is computed from the permission flag held at this moment.
     */
    private fun onOrderLoaded(order: Order) {
        this.order = order
        // One date format for check-in and check-out.
        val dates = dateFormatters.dateFormat()
        val person = order.person
        val cost = order.cost
        // A missing person, cost or provider name gives empty strings or an empty timeline instead
        // of failing.
        mutableState.value = OrderThankYouScreenState(
            state = OrderThankYouEvents.State(
                isLoading = false,
                header = OrderThankYouEvents.Header(bookingStatus(order), person?.name.orEmpty(), person?.email.orEmpty(), order.providerName.orEmpty()),
                paymentTimeline = cost?.deposits.orEmpty().map { OrderThankYouEvents.PaymentTimelineItem(it.label.orEmpty(), it.price.orEmpty()) },
                showPromotion = showsNotificationsBanner(),
                csat = if (csatGate.shouldShowCsat()) CsatCard.CsatCardState.Visible(false) else CsatCard.CsatCardState.Hidden,
                customerSupport = if (remoteConfig.isCustomerSupportEnabled) {
                    // The button shows when provider support is requested, when provider support
                    // is off, or when the order's support info is valid; e.g. provider support on,
                    // not requested, and no info gives false.
                    OrderThankYouEvents.CustomerSupport(
                        showButton = remoteConfig.isProviderSupportRequested || !remoteConfig.isProviderSupportEnabled ||
                            order.customerSupportInfo?.isValid == true,
                        hasPartner = remoteConfig.isProviderSupportEnabled && !order.providerName.isNullOrEmpty(),
                        partnerName = order.providerName.orEmpty(),
                    )
                } else {
                    // Null hides customer support entirely when it is disabled in remote config.
                    null
                },
                showMoreServices = remoteConfig.isMobilityEnabled,
            ),
            priceState = PriceState(cost?.price?.let { it.label.orEmpty() to it.price.orEmpty() }, emptyList()),
            header = OrderThankYouEvents.OrderCard(
                images = order.imageUrl?.let { listOf(Image(null, it, null)) },
                bookingCode = order.reservationId ?: order.orderId,
                details = order.providerName.orEmpty(),
                title = order.offer?.title.orEmpty(),
                guests = order.guests?.let { GuestCount(it.adults, 0, it.children, 0) },
                checkInDate = order.checkIn?.let(dates::format).orEmpty(),
                checkOutDate = order.checkOut?.let(dates::format).orEmpty(),
            ),
        )
    }

    /** The order confirmation's status rule, told apart by payment as the thank-you texts are. */
    private fun bookingStatus(order: Order) = when (orderStatusText(order)) {
        // Only these two status texts choose an unpaid status; any other text from orderStatusText
        // falls to the paid instant booking.
        R.string.app_booking_binding_request -> OrderThankYouEvents.BookingStatus.BINDING_INQUIRY_NON_HTG_PAYMENTS_UNPAID
        R.string.app_booking_pending -> OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID
        else -> OrderThankYouEvents.BookingStatus.INSTANT_BOOKING_HTG_PAYMENTS_PAID
    }

    /**
     * All three must hold: prompt enabled in remote config, not dismissed by the user, and
     * permission not granted.
     */
    private fun showsNotificationsBanner() =
        remoteConfig.isNotificationPromptEnabled && !userSession.isNotificationAlertDismissed() && !notificationsGranted

    /** The screen reports the notification permission each time it shows. */
    fun onNotificationPermission(granted: Boolean) {
        // Stored even before the order loads, so onOrderLoaded can read it.
        notificationsGranted = granted
        // Gated on the order, so the banner never appears over the loading or error screen.
        mutableState.update { it.copy(state = it.state.copy(showPromotion = order != null && showsNotificationsBanner())) }
    }

    override fun handleEvent(event: ViewEvent) {
        // Local copy of the mutable property, so the branches below read one value.
        val order = order
        when (event) {
            OrderThankYouEvents.Event.BackClicked -> navigate(CloseEffect())
            OrderThankYouEvents.Event.ViewBookingClicked -> navigate(OpenBookingsRoute(true))
            // Resets to loading and starts a new request, whose result again replaces the whole
            // state.
            OrderThankYouEvents.Event.RetryClicked -> {
                updateState { copy(isLoading = true, error = null) }
                loading = loadOrder()
            }
            // Both open the order's page for the order id from the arguments.
            OrderThankYouEvents.Event.OrderCardClicked, OrderThankYouEvents.Event.CostsAndCancellationClicked ->
                navigate(services.orderPage(args.orderId))
            // Ignored until the order has loaded; the calendar intent is built from the order in
            // the calendar date format.
            OrderThankYouEvents.Event.AddToCalendarClicked -> order?.let {
                navigate(Route { activity -> activity.startActivity(CalendarIntents.create(activity, it, dateFormatters.calendarDateFormat())) })
            }
            // The transfers route gets its arguments from the order as it is at that moment.
            OrderThankYouEvents.Event.MoreServicesClicked ->
                navigate(services.welcomePickups.create(OpenWelcomePickupsTabRouteFactory.Arguments.fromOrder(order)))
            // Ignored until the order has loaded.
            OrderThankYouEvents.Event.CustomerSupportClicked -> order?.let { openCustomerSupport(it) }
            is OrderThankYouEvents.Event.CsatVisible -> if (event.visible) csatAvailability.markShown()
            is CsatCard.Event.Submitted -> {
                // Sends the rating as the event's label under the csat category and submit action,
                // then shows the card in its submitted form.
                trackingEvents.forScreen(TrackingScreen.BOOKING_CONFIRMATION).event(CSAT_CATEGORY, CSAT_SUBMIT, event.rating.toString()).send()
                updateState { copy(csat = CsatCard.CsatCardState.Visible(true)) }
            }
            // Dismissing hides the card for this screen only; nothing is recorded here.
            CsatCard.Event.Dismissed -> updateState { copy(csat = CsatCard.CsatCardState.Hidden) }
            // Opens the system permission ask; the result comes back through
            // onNotificationPermission on the next resume.
            OrderThankYouEvents.BannerEvent.ActionClicked -> navigate(services.requestNotifications)
            // The dismissal is stored in the user session, so showsNotificationsBanner stays false
            // on later loads too.
            OrderThankYouEvents.BannerEvent.CloseClicked -> {
                userSession.dismissNotificationAlert()
                updateState { copy(showPromotion = false) }
            }
            else -> Unit
        }
    }

    /**
     * With provider support on, the order's support info is used, or a new one if missing, with
     * the provider name written into it; otherwise the app-wide support info is used.
     */
    private fun openCustomerSupport(order: Order) {
        val providerSupport = remoteConfig.isProviderSupportEnabled
        val info = if (providerSupport) {
            (order.customerSupportInfo ?: CustomerSupportInfo()).also { it.providerName = order.providerName ?: "" }
        } else {
            customerSupport.getInfo()
        }
        // The tracking screen follows the provider support flag alone, while isProviderSupport
        // also needs provider support to be requested.
        val screen = if (providerSupport) TrackingScreen.PROVIDER_CUSTOMER_SUPPORT else TrackingScreen.CUSTOMER_SUPPORT
        val isProviderSupport = providerSupport && remoteConfig.isProviderSupportRequested
        navigate(Route { activity ->
            activity.startActivity(CustomerSupportActivity.createIntent(activity, info, Locale.getDefault(), screen, isProviderSupport, false))
        })
    }

    /**
     * Applies the change to the inner State and keeps the price timeline and order card as they
     * are.
     */
    private fun updateState(change: OrderThankYouEvents.State.() -> OrderThankYouEvents.State) =
        mutableState.update { it.copy(state = it.state.change()) }

    /**
     * Disposes the latest order request so its result no longer reaches this view model.
     */
    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }

    /**
     * Category and action of the CSAT submit tracking event.
     */
    private companion object {
        const val CSAT_CATEGORY = "csat"
        const val CSAT_SUBMIT = "submit"
    }
}
