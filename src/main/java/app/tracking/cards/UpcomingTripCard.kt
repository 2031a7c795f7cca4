/*
 * Card for an upcoming booking that can open the order details or start navigation to the order's
 * location. Each tracked event apart from directions carries an offer label from
 * order.hasOfferData(), and closing dismisses the card for this order id in the user session.
 * Cards of this kind sort among themselves by check-in date and otherwise by type.
 */
package app.tracking.cards

import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.tracking.TrackingScreen
import java.text.SimpleDateFormat
import session.UserSession
import com.teldevo.shared.navigation.factory.OpenOrderDetailsRouteFactory
import navigation.NavigationIntents
import errors.ErrorReporter
import tracking.Tracker

class UpcomingTripCard(
    tracker: Tracker,
    screen: TrackingScreen,
    priority: Int,
    val dateFormat: SimpleDateFormat,
    val order: Order,
    private val userSession: UserSession
) : BaseCard(tracker, screen, priority) {

    override fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?) {
        trackEvent(
            "frontdoor",
            "set_booking_card_impression",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
    }

    override fun getTrackingName(): String {
        // Includes the order id so cards for different orders are told apart.
        return UpcomingTripCard::class.java.simpleName + "#" + order.orderId
    }

    override fun getType(): CardType {
        return CardType.UPCOMING_TRIP
    }

    override fun compareByType(other: Card): Int {
        if (other is UpcomingTripCard) {
            // A missing check-in date on either card makes them compare as equal.
            return if (order.checkIn != null && (other as UpcomingTripCard).order.checkIn != null) {
                order.checkIn!!.compareTo((other as UpcomingTripCard).order.checkIn)
            } else 0
        }
        return super.compareByType(other)
    }

    fun openBookingCard(openDetails: ((OpenOrderDetailsRouteFactory.Arguments) -> Unit)?) {
        trackEvent(
            "frontdoor",
            "open_booking_card_details",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
        // The caller decides how details are opened; with a null callback only the event is sent.
        openDetails?.invoke(
            OpenOrderDetailsRouteFactory.Arguments(
                orderId = order.orderId,
                source = OpenOrderDetailsRouteFactory.Source.FRONT_DOOR
            )
        )
    }

    override fun onClose() {
        userSession.dismissBookingCard(order.orderId)
        trackEvent(
            "frontdoor",
            "close_booking_card",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
    }

    fun openDirections() {
        trackEvent("frontdoor", "open_booking_card_directions", null, null)
        // Without coordinates the failure is reported and no intent is built, which keeps the
        // assertion below from throwing.
        if (order.geoLocation == null) {
            ErrorReporter.report(
                NullPointerException("Failed to retrieve valid coordinates from the Order data model for the navigation Intent."),
                AppErrorCategory.general()
            )
            return
        }
        val navigateIntent = NavigationIntents.createNavigateIntent(order.geoLocation!!)
        // If getContext returns null the intent is not started.
        getContext()?.startActivity(navigateIntent)
    }
}
