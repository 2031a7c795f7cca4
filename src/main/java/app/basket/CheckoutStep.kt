/*
 * Checkout stages, each with its string value; for example, THANK_YOU carries "app_thankYou".
 */
package app.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CheckoutStep(val value: String) : Parcelable {
    CHECKOUT("app_checkout"),
    THANK_YOU("app_thankYou"),
    POST_BOOKING("app_postBooking")
}
