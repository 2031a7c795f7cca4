/*
 * Builds the payment step's state in two steps. createState takes the page URL from the route
 * arguments and the user agent and base URL from the current environment. reduce later copies that
 * state with the date, price, guests and price labels taken from the loaded checkout.
 */
package com.teldevo.feature.checkout.payment

import app.checkout.state.EnvironmentProvider
import checkout.formatGuests
import checkout.formatPrice
import com.teldevo.model.facade.checkout.Checkout
import java.time.format.DateTimeFormatter

/** The payment step's state: the payment page, shown with the app's user agent, and the booking's labels. */
class PaymentStateInteractor(private val dateFormatter: DateTimeFormatter, private val environmentProvider: EnvironmentProvider) {

    fun createState(args: OpenPaymentRoute.Args): PaymentViewModel.State {
        // The environment is read once, when the state is created, so later environment changes do
        // not reach this state.
        val environment = environmentProvider.getState()
        return PaymentViewModel.State(
            url = args.urlString,
            userAgent = environment.userAgent.value,
            baseUrl = environment.settings.urls.baseUrl.value,
        )
    }

    /**
     * Each missing part becomes an empty string before the join, so a price part "A" and guests "2
     * adults" give "A, 2 adults". The price label falls back to an empty string when any link in
     * its chain is null.
     */
    fun reduce(state: PaymentViewModel.State, payload: Checkout): PaymentViewModel.State = state.copy(
        datesGuestsLabel = listOf(
            payload.offer.offer?.prices?.current?.let { formatPrice(it, dateFormatter) }.orEmpty(),
            payload.offer.guests?.let { formatGuests(it) }.orEmpty(),
        ).joinToString(", "),
        priceLabel = payload.offer.price?.travelPrice?.price?.label.orEmpty(),
    )
}
