/*
 * Card asking the user to review the property for one order. Impression, open and close events all
 * carry an offer label taken from order.hasOfferData(). Opening goes through a custom tab on the
 * order's review URL, and closing dismisses the card for this order id in the user session. Among
 * themselves these cards sort by check-out date.
 */
package app.tracking.cards

import androidx.fragment.app.FragmentActivity
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.tracking.TrackingScreen
import java.text.SimpleDateFormat
import session.UserSession
import routes.OpenCustomTabRouteFactory
import errors.ErrorReporter
import tracking.Tracker
import utils.ContextUtils

class PropertyReviewCard(
    tracker: Tracker,
    screen: TrackingScreen,
    priority: Int,
    val dateFormat: SimpleDateFormat,
    val order: Order,
    private val userSession: UserSession,
    private val openCustomTabRouteFactory: OpenCustomTabRouteFactory,
) :
    BaseCard(tracker, screen, priority) {

    override fun trackImpression(tracker: Tracker, screen: TrackingScreen, entrance: String?) {
        trackEvent(
            "frontdoor",
            "set_booking_review_impression",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
    }

    override fun getTrackingName(): String {
        // Adds the order id so each order's card gets its own name; an order id of 42 gives
        // PropertyReviewCard#42.
        return PropertyReviewCard::class.java.simpleName + "#" + order.orderId
    }

    override fun getType(): CardType {
        return CardType.PROPERTY_REVIEW
    }

    override fun compareByType(other: Card): Int {
        if (other is PropertyReviewCard) {
            // If either card lacks a check-out date they compare as equal; cards of other types
            // fall back to the type ordering.
            return if (order.checkOut != null && (other as PropertyReviewCard).order.checkOut != null) {
                order.checkOut!!.compareTo((other as PropertyReviewCard).order.checkOut!!)
            } else 0
        }
        return super.compareByType(other)
    }

    fun openPropertyReview() {
        trackEvent(
            "frontdoor",
            "open_booking_review",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
        // The open event is tracked before this check, so it is sent even for orders that need no
        // review.
        if (!order.isPropertyReviewNeeded) {
            return
        }
        val activity = ContextUtils.findActivity(getContext())
        if (activity is FragmentActivity) {
            openCustomTabRouteFactory.create(
                OpenCustomTabRouteFactory.CustomTabArgs(
                    url = order.propertyReviewUrl!!,
                    screen = TrackingScreen.BOOKING_PROPERTY_REVIEW
                )
            ).open(activity)
        } else {
            ErrorReporter.report(
                IllegalArgumentException(
                    "View is created with non activity context: " + getContext()
                ),
                AppErrorCategory.general()
            )
        }
    }

    override fun onClose() {
        userSession.dismissPropertyReview(order.orderId)
        trackEvent(
            "frontdoor",
            "close_booking_review",
            "",
            if (order.hasOfferData()) "offer_available" else "offer_not_available"
        )
    }
}
