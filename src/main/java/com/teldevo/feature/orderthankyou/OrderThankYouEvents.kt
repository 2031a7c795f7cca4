/*
 * Holds the thank-you screen's data and events: OrderThankYouScreenState bundles the screen state,
 * the price timeline and the order card that OrderThankYouViewModel publishes as one value, while
 * Event and BannerEvent are what the view sends back to the view model's handleEvent. State's
 * defaults describe the screen before the order arrives, loading and with every optional part
 * hidden.
 */
package com.teldevo.feature.orderthankyou

import app.booking.banner.OrderCardUi
import app.model.GuestCount
import booking.HtgTimelinePriceState
import com.teldevo.shared.common.model.Image
import csat.CsatCard
import event.UiEvent

/** What the thank-you screen shows: its state, the order card (header) and the price timeline. */
data class OrderThankYouScreenState(
    val state: OrderThankYouEvents.State,
    val priceState: HtgTimelinePriceState,
    val header: OrderCardUi?,
)

/** The thank-you screen's state parts and the events its views report. */
object OrderThankYouEvents {

    /**
     * With its defaults, State is the loading screen: isLoading true, no error, no header and the
     * CSAT card hidden.
     */
    data class State(
        val isLoading: Boolean = true,
        /** Why the order failed to load; the screen offers to load it again. */
        val error: Throwable? = null,
        val header: Header? = null,
        val paymentTimeline: List<PaymentTimelineItem> = emptyList(),
        val notice: String? = null,
        val showPromotion: Boolean = false,
        val csat: CsatCard.CsatCardState = CsatCard.CsatCardState.Hidden,
        val customerSupport: CustomerSupport? = null,
        val showShare: Boolean = false,
        val showMoreServices: Boolean = false,
    )

    /**
     * The booking's status and the booker's name and email, plus the partner's name;
     * OrderThankYouViewModel fills missing values with empty strings.
     */
    data class Header(val status: BookingStatus, val name: String, val email: String, val partnerName: String)

    /**
     * OrderThankYouViewModel's bookingStatus maps orders to three of these values:
     * INSTANT_BOOKING_HTG_PAYMENTS_PAID, BINDING_INQUIRY_NON_HTG_PAYMENTS_UNPAID and
     * INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID.
     */
    enum class BookingStatus {
        INSTANT_BOOKING_HTG_PAYMENTS_PAID,
        INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID,
        BINDING_INQUIRY_HTG_PAYMENTS_PAID,
        BINDING_INQUIRY_NON_HTG_PAYMENTS_PAID,
        BINDING_INQUIRY_NON_HTG_PAYMENTS_UNPAID,
        INSTANT_BOOKING_HTG_PAYMENTS_RATE_PAY,
        BINDING_INQUIRY_HTG_PAYMENTS_RATE_PAY,
    }

    /**
     * One deposit row of the payment timeline, its label and price as display strings.
     */
    data class PaymentTimelineItem(val title: String, val value: String)

    /**
     * showButton decides whether the support button appears; hasPartner and partnerName describe
     * the order's provider.
     */
    data class CustomerSupport(val showButton: Boolean, val hasPartner: Boolean, val partnerName: String)

    /** The order card: the booked stay's picture, booking code, offer, guests and dates. */
    data class OrderCard(
        private val images: List<Image>?,
        private val bookingCode: String,
        private val details: String,
        private val title: String,
        private val guests: GuestCount?,
        private val checkInDate: String,
        private val checkOutDate: String,
        private val checkInTimeFrom: String? = null,
        private val checkInTimeTo: String? = null,
        private val checkOutTimeFrom: String? = null,
        private val checkOutTimeTo: String? = null,
    ) {
        /**
         * The properties are private, so the card's values are read only through these accessor
         * functions.
         */
        fun images() = images
        fun bookingCode() = bookingCode
        fun details() = details
        fun title() = title
        fun guests() = guests
        fun checkInDate() = checkInDate
        fun checkOutDate() = checkOutDate
        fun checkInTimeFrom() = checkInTimeFrom
        fun checkInTimeTo() = checkInTimeTo
        fun checkOutTimeFrom() = checkOutTimeFrom
        fun checkOutTimeTo() = checkOutTimeTo
    }

    /**
     * Object events are matched by identity in handleEvent; the data class events carry a
     * visibility flag.
     */
    sealed class Event : UiEvent() {
        object BackClicked : Event()
        object AddToCalendarClicked : Event()
        object ShareClicked : Event()
        object CostsAndCancellationClicked : Event()
        object OrderCardClicked : Event()
        object ViewBookingClicked : Event()
        object RetryClicked : Event()
        object CustomerSupportClicked : Event()
        object MoreServicesClicked : Event()
        /**
         * Of the three visibility events, OrderThankYouViewModel's handleEvent acts only on
         * CsatVisible; the other two fall through to its else branch.
         */
        data class OrderCardVisible(val visible: Boolean) : Event()
        data class CsatVisible(val visible: Boolean) : Event()
        data class MoreServicesVisible(val visible: Boolean) : Event()
    }

    /** The notifications banner: its action (turn notifications on) and its close button. */
    sealed class BannerEvent : UiEvent() {
        /**
         * ActionClicked asks for the notification permission; CloseClicked also remembers the
         * dismissal in the user session.
         */
        object ActionClicked : BannerEvent()
        object CloseClicked : BannerEvent()
    }
}
