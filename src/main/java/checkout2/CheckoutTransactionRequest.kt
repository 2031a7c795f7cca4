/*
 * Form and input pair that RequestStep hands to SaveApi.save.
 */
package checkout2

import form.CheckoutForm
import save.CheckoutInput

data class CheckoutTransactionRequest(
    val form: CheckoutForm,
    val input: CheckoutInput,
) {
    companion object
}
