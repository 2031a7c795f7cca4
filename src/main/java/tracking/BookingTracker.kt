package tracking

import com.teldevo.shared.common.model.orders.Order
import com.teldevo.shared.common.model.orders.OrderOffer
import com.teldevo.shared.common.tracking.TrackingScreen

/**
 * The outcome of a booking, sent once as a conversion on the booking confirmation: completed with
 * the order and its offer, or failed. The label tells a native checkout from the provider's site.
 */
object BookingTracker {
    fun trackBookingCompleted(
        tracker: Tracker,
        order: Order,
        orderOffer: OrderOffer?,
        parameters: List<Map<String, *>>,
        isNativeCheckout: Boolean,
    ) {
        booking(tracker, "booking_completed", parameters, isNativeCheckout)
            .withParameter("orderId", order.orderId)
            .withOfferId((orderOffer ?: order.offer)?.offerId)
            .withParameter(EventParameter.PROVIDER_NAME, order.providerName)
            .send()
    }

    fun trackBookingFailed(tracker: Tracker, parameters: List<Map<String, *>>, isNativeCheckout: Boolean) {
        booking(tracker, "booking_failed", parameters, isNativeCheckout).send()
    }

    private fun booking(
        tracker: Tracker,
        action: String,
        parameters: List<Map<String, *>>,
        isNativeCheckout: Boolean,
    ): TrackingEvent.TrackingEventBuilder {
        val builder = tracker.conversion(TrackingScreen.BOOKING_CONFIRMATION)
            .withEvent("booking", action, if (isNativeCheckout) "native_checkout" else "provider_checkout")
        parameters.forEach { builder.addParameters(it) }
        return builder
    }
}
