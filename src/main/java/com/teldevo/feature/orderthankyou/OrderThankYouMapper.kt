/*
 * Turns order thank-you load results into view state for the screen. reduce picks the path: a
 * Loaded result is split into booking details, summary, payment and item sections, all built from
 * the same order, while an Error result only sets the error flag on the state it receives, so data
 * already shown stays. initialState reads two remote-config flags, and later reductions carry them
 * through unchanged because copy leaves those fields alone. Date and time text comes from the
 * formatters in the injected appDateFormatters.
 */
package com.teldevo.feature.orderthankyou

import features.FeatureFlags
import formatting.LottieVectorAnimation
import remoteconfig.RemoteConfig
import remoteconfig.isConfigured
import remoteconfig.isEnabled
import payment.PaymentMatcher
import mapping.format2
import mapping.toImage
import mapping.toLocalDate
import mapping.toLocalTime
import app.model.TimeOfDay
import orders.Order
import theme.imageSets
import source.OrderThankYou
import java.time.format.DateTimeFormatter

internal class OrderThankYouMapper(
    private val appDateFormatters: LottieVectorAnimation,
    private val remoteConfig: RemoteConfig,
) {
    /**
     * Read on the first time format and then reused for the mapper's lifetime.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        appDateFormatters.timeFormatter
    }

    /**
     * The section needs PaymentSection enabled. After that it is hidden only when RatePay is
     * configured, HtgPayments is enabled and the flag is false. For example, with all three
     * settings on and no paymentId the section is hidden, and with a paymentId it is shown.
     */
    private fun isPaymentSectionVisible(flag: Boolean) =
        remoteConfig.isEnabled(FeatureFlags.PaymentSection) &&
            (!remoteConfig.isConfigured(FeatureFlags.RatePay) || !remoteConfig.isEnabled(FeatureFlags.HtgPayments) || flag)


    /**
     * isRatePay here comes from the RatePayDetails config, not from the order's payment provider
     * as in mapPaymentStatus.
     */
    private fun mapPriceDetails(orderThankYou: OrderThankYou.Loaded): OrderThankYouEvents.PaymentState {
        return OrderThankYouEvents.PaymentState(
            paymentId = orderThankYou.order.paymentId,
            reference = orderThankYou.order.reference,
            isRatePay = remoteConfig.isConfigured(FeatureFlags.RatePayDetails),
            isPaymentSectionVisible = isPaymentSectionVisible(orderThankYou.order.paymentId != null)
        )
    }

    private fun formatDate(timeOfDay: TimeOfDay): String {
        return dateFormatter.format(timeOfDay.toLocalTime())
    }

    private fun mapBookingDetails(
        orderThankYou: OrderThankYou.Loaded,
    ): OrderThankYouEvents.BookingDetails {
        val order = orderThankYou.order
        val style = orderThankYou.style
        // A missing style, or a missing part of it, gives an empty string rather than null for the
        // colour and font.
        val primaryColor = style?.colors?.value ?: ""
        val fontName = style?.fonts?.filter?.fontName ?: ""
        val checkIn = order.checkIn.format2(appDateFormatters.dateFormatter)
        val checkOut = order.checkOut.format2(appDateFormatters.dateFormatter)
        // Each bound is formatted on its own, so a missing range or a missing start or end leaves
        // only that field null.
        val arrivalFrom = order.arrivalTimes?.startTime?.let(::formatDate)
        val arrivalTo = order.arrivalTimes?.endTime?.let(::formatDate)
        val departureFrom = order.departureTimes?.startTime?.let(::formatDate)
        val departureTo = order.departureTimes?.endTime?.let(::formatDate)
        // With no style the list is empty rather than null.
        val images = style?.imageSets?.map { image -> image.toImage() }.orEmpty()

        return OrderThankYouEvents.BookingDetails(
            orderId = order.orderId,
            primaryColor = primaryColor,
            fontName = fontName,
            paymentMethod = order.paymentMethod,
            checkIn = checkIn,
            checkOut = checkOut,
            arrivalFrom = arrivalFrom,
            arrivalTo = arrivalTo,
            departureFrom = departureFrom,
            departureTo = departureTo,
            images = images,
        )
    }


    private fun mapSummary(
        orderThankYou: OrderThankYou.Loaded,
    ): OrderThankYouEvents.Summary {
        val order = orderThankYou.order
        return OrderThankYouEvents.Summary(
            name = order.name,
            address = order.address,
            reference = order.reference,
            paymentStatus = mapPaymentStatus(order),
            price = order.price.total,
            currency = order.price.currency,
            checkIn = order.checkIn.toLocalDate(),
            checkOut = order.checkOut.toLocalDate(),
        )
    }

    /**
     * The RatePay branches also need isHtg, so a provider containing htgRatepay without isHtg
     * falls through to the paid or unpaid checks. For example, an instant booking that is not HTG
     * but is paid reaches else and gets INSTANT_BOOKING_HTG_PAYMENTS_PAID.
     */
    private fun mapPaymentStatus(order: Order): OrderThankYouEvents.PaymentStatus {
        val isBinding = order.isBindingInquiry
        val paymentInfo = order.paymentInfo
        val isHtg = paymentInfo?.isHtg ?: false
        val isRatePay = paymentInfo?.provider?.contains("htgRatepay") ?: false
        // An order with no paymentInfo, or one that PaymentMatcher.match cannot match, counts as
        // unpaid.
        val isPaid = paymentInfo?.let { PaymentMatcher.match(it)?.isPaid } ?: false

        // The first matching branch wins, so RatePay orders get a RATE_PAY status whether or not
        // they are paid. An unpaid order gets its booking type's unpaid status, HTG or not (no status
        // tells HTG unpaid apart); the else branch takes the paid instant bookings.
        return when {
            isBinding && isHtg && isRatePay -> OrderThankYouEvents.PaymentStatus.BINDING_INQUIRY_HTG_PAYMENTS_RATE_PAY

            !isBinding && isHtg && isRatePay -> {
                OrderThankYouEvents.PaymentStatus.INSTANT_BOOKING_HTG_PAYMENTS_RATE_PAY
            }

            isBinding && isHtg && isPaid -> {
                OrderThankYouEvents.PaymentStatus.BINDING_INQUIRY_HTG_PAYMENTS_PAID
            }

            isBinding && !isHtg && isPaid -> {
                OrderThankYouEvents.PaymentStatus.BINDING_INQUIRY_NON_HTG_PAYMENTS_PAID
            }

            isBinding && !isPaid -> {
                OrderThankYouEvents.PaymentStatus.BINDING_INQUIRY_NON_HTG_PAYMENTS_UNPAID
            }

            !isBinding && !isPaid -> {
                OrderThankYouEvents.PaymentStatus.INSTANT_BOOKING_NON_HTG_PAYMENTS_UNPAID
            }

            else -> OrderThankYouEvents.PaymentStatus.INSTANT_BOOKING_HTG_PAYMENTS_PAID
        }
    }

    private fun mapItems(
        orderThankYou: OrderThankYou.Loaded,
    ): List<OrderThankYouEvents.Item> {
        // Keeps the order of the items and copies only their id and title.
        return orderThankYou.order.items.map { item ->
            OrderThankYouEvents.Item(id = item.id, title = item.title)
        }
    }

    /**
     * Only the flag changes, so the booking, summary and items from an earlier successful load
     * stay in the state.
     */
    private fun withErrorState(
        currentState: OrderThankYouEvents.ViewState,
    ): OrderThankYouEvents.ViewState = currentState.copy(isError = true)

    private fun applyOrderData(
        currentState: OrderThankYouEvents.ViewState,
        orderThankYou: OrderThankYou.Loaded,
    ): OrderThankYouEvents.ViewState {
        val bookingDetails = mapBookingDetails(orderThankYou)
        val summary = mapSummary(orderThankYou)
        val payment = mapPriceDetails(orderThankYou)

        // isError is reset so that a successful load after an error clears the error view. The
        // showPaymentStatus and showItems flags from initialState are kept.
        return currentState.copy(
            bookingDetails = bookingDetails,
            summary = summary,
            cancellation = orderThankYou.order.extras,
            items = mapItems(orderThankYou),
            payment = payment,
            isError = false,
        )
    }

    /**
     * The flags are read only when this is called, so a config change after that does not reach
     * states built by reduce.
     */
    fun initialState(): OrderThankYouEvents.ViewState = OrderThankYouEvents.ViewState(
        showPaymentStatus = remoteConfig.isEnabled(FeatureFlags.ShowPaymentStatus),
        showItems = remoteConfig.isEnabled(FeatureFlags.ShowItems),
    )

    /**
     * The when has no else, so a new OrderThankYou subtype stops this from compiling until it gets
     * its own branch.
     */
    fun reduce(
        currentState: OrderThankYouEvents.ViewState,
        orderThankYou: OrderThankYou,
    ): OrderThankYouEvents.ViewState = when (orderThankYou) {
        is OrderThankYou.Loaded -> applyOrderData(currentState, orderThankYou)
        is OrderThankYou.Error -> withErrorState(currentState)
    }
}
