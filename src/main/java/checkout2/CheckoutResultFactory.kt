package checkout2

import app.checkout.state.EnvironmentProvider
import app.model.UrlString
import com.teldevo.model.checkout.save.CheckoutSavePayment
import model.PowerUserId
import save.SavedCheckout

/** Turns a save's answer into the transaction's result, or null while the order isn't there yet. */
object CheckoutResultFactory {
    /**
     * The payment page is the one the answer names, else, when [enabled], it is built from the
     * environment's checkout payment URL; a thank-you redirect or a completed order marks the
     * booking done. [callback] is the power user the request ran for; the result doesn't depend on it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun create(
        checkout: SavedCheckout,
        environmentProvider: EnvironmentProvider,
        enabled: Boolean,
        callback: PowerUserId?,
    ): CheckoutResult? {
        val order = checkout.order ?: return null
        val orderId = order.orderId ?: return null
        val payment = checkout.payment ?: return null
        val redirect = payment.redirect ?: return null
        val url = payment.paymentUrl?.let { UrlString(it.value) } ?: if (enabled) {
            CheckoutPaymentUrlFactory(
                offerId = checkout.input.offerId,
                orderId = orderId,
                clickId = checkout.input.clickId,
                basketTransactionId = checkout.basketTransactionId,
                searchParameters = checkout.input.searchParameters,
                environment = environmentProvider.getState(),
            ).createUrl()
        } else {
            return null
        }
        return CheckoutTransactionPayment(
            orderId = orderId,
            urlString = url,
            isProviderBookingComplete = order.orderCompleted || redirect == CheckoutSavePayment.Redirect.THANK_YOU,
        )
    }
}
