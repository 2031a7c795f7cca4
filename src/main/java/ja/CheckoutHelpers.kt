/*
 * Tracks three checkout steps: the payment method picker, the personal details form and the
 * payment outcome. Each method sends one action name with an optional label. Two of the classes
 * hold a coroutine scope that their clear or close cancels.
 */
package ja

import com.teldevo.model.checkout.form.CheckoutFormFieldName
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import provider.CheckoutProvider
import tracking.EventTracker
import tracking.Tracker

/** The payment method picker's tracking. */
class Interactor(private val tracker: Tracker, private val checkoutProvider: CheckoutProvider, private val screen: TrackingScreen) {
    /**
     * Every event goes under payment_methods on the given screen; the label stays null when
     * omitted.
     */
    private fun track(action: String, label: String? = null) = tracker.forScreen(screen).track("payment_methods", action, label).send()

    fun onOptionSelected(value: String) = track("select_option", value)
    fun onBackPressed() = track("back")
    /**
     * The label is the started checkout's payment type, or null when no checkout has started.
     */
    fun onScreenClosed() = track("screen_closed", checkoutProvider.started?.form?.paymentType?.value)
}

/** The personal details form's tracking; its work ends with [scope]. */
class PersonalDetailsFormHandler(private val scope: CoroutineScope, private val checkoutProvider: CheckoutProvider, private val events: EventTracker) {
    /**
     * Unlike Interactor's events, these name no screen.
     */
    private fun track(action: String, label: String? = null) = events.track("personal_details", action, label).send()

    fun trackFieldChange(fieldName: CheckoutFormFieldName) = track("change_field", fieldName.value)
    /**
     * The label is the started checkout's offer id, or null.
     */
    fun trackNext() = track("next", checkoutProvider.started?.offer?.id)
    fun trackDismiss() = track("dismiss")
    /**
     * Cancelling is final: the scope starts no new work afterwards.
     */
    fun clear() = scope.cancel()
}

/** The payment step's outcomes, each tracked on [screen]; the checkout stays for the confirmation to read its offer. */
class Helper(private val scope: CoroutineScope, private val checkoutProvider: CheckoutProvider, private val screen: TrackingScreen) {
    fun onBookingCompleted(orderId: String) = checkoutProvider.track(screen, "booking_completed", orderId)

    fun onBookingFailed(errorId: String) = checkoutProvider.track(screen, "booking_failed", errorId)
    fun onDismiss() = checkoutProvider.track(screen, "dismiss")
    fun close() = scope.cancel()
}
