/*
 * Sends the checkout screen's events to the tracker with category "checkout", one method per user
 * action. Each event is labelled with the started checkout's offer id, unless the method passes
 * its own label: the payment method, personal details and message view events do.
 */
package analytics

import com.teldevo.shared.common.tracking.TrackingScreen
import provider.CheckoutProvider
import tracking.Tracker

/** What the user does on the checkout screen, tracked on [screen]. */
class CheckoutAnalytics(private val tracker: Tracker, private val checkoutProvider: CheckoutProvider, private val screen: TrackingScreen) {
    /**
     * The default label is read at each call, so it follows whichever checkout is started then. It
     * is null when none is started.
     */
    private fun track(action: String, label: String? = checkoutProvider.started?.offer?.id) =
        tracker.forScreen(screen).track("checkout", action, label).send()

    fun trackConfirmClick() = track("confirm_click")
    fun trackSuccess() = track("transaction_success")
    fun trackFailure() = track("transaction_failure")
    fun trackMessage() = track("transaction_message")
    fun trackOpenCosts() = track("open_costs")
    fun trackOpenGallery() = track("open_gallery")
    /**
     * The label is "cta" when the screen was opened from the call-to-action, else "edit". The
     * offer id is then not sent.
     */
    fun trackPaymentMethods(isCta: Boolean) = track("open_payment_methods", if (isCta) "cta" else "edit")
    fun trackPersonalDetails(isCta: Boolean) = track("open_personal_details", if (isCta) "cta" else "edit")
    fun trackScreenClosed() = track("screen_closed")
    fun trackCheckoutMessageView(type: String) = track("message_view", type)
    fun trackTermsLinkClick() = track("terms_link_click")
    fun trackDiscountInfoShown() = track("discount_info_shown")
    fun trackBack() = track("back")
}
