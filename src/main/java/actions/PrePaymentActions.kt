/*
 * Sends the prepayment screen's tracking events, each with category "prepayment", on the given
 * screen, with one action name per method. Unless a method passes its own label, each event is
 * labelled with the offer id of the checkout that is started at that moment, or null when none is.
 */
package actions

import com.teldevo.model.checkout.form.CheckoutFormFieldName
import com.teldevo.shared.common.tracking.TrackingScreen
import provider.CheckoutProvider
import tracking.EventTracker

/** The prepayment screen's tracking. */
class PrePaymentActions(private val events: EventTracker, private val checkoutProvider: CheckoutProvider, private val screen: TrackingScreen) {
    private fun track(action: String, label: String? = checkoutProvider.started?.offer?.id) =
        events.forScreen(screen).track("prepayment", action, label).send()

    /**
     * Labels this event with the field's value instead of the offer id.
     */
    fun selectField(fieldName: CheckoutFormFieldName) = track("change_field", fieldName.value)
    fun pay() = track("pay")
    fun onSuccess() = track("transaction_success")
    fun onFailure() = track("transaction_failure")
    fun onMessage() = track("transaction_message")
    fun close() = track("close")
    fun dispose() = track("screen_closed")
}
