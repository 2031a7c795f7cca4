/*
 * Gives the provider package's checkout provider and session calls the names the payment and
 * personal-details screens use, and forwards each call unchanged.
 */
package pa

import com.teldevo.model.facade.checkout.Checkout
import provider.CheckoutSession
import provider.FormUpdate
import provider.ifInitialized as startedCheckout

// The checkout provider under the names the payment and personal-details screens use.
typealias CheckoutProvider = provider.CheckoutProvider

/**
 * A second name for the same provider type.
 */
typealias MainViewModel = provider.CheckoutProvider

/**
 * Calls provider.ifInitialized through its import alias startedCheckout, so the call does not
 * resolve back to this function.
 */
fun CheckoutProvider.ifInitialized(onEmpty: () -> Unit, block: provider.CheckoutProvider.Scope.() -> Unit) =
    startedCheckout(onEmpty, block)

suspend fun CheckoutSession.updateForm(update: FormUpdate): Checkout = updateForm(update)

/**
 * Another name for updateForm.
 */
suspend fun CheckoutSession.updateCheckoutForm(update: FormUpdate): Checkout = updateForm(update)
