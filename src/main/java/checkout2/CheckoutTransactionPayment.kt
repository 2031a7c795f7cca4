/*
 * Parcelable success outcome holding the order id, payment URL and provider-booking-complete flag.
 */
package checkout2

import kotlinx.parcelize.Parcelize
import app.model.UrlString

@Parcelize
data class CheckoutTransactionPayment(
    val orderId: String,
    val urlString: UrlString,
    val isProviderBookingComplete: Boolean,
) : CheckoutResult()
