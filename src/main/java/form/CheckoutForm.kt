package form

import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.model.checkout.form.CheckoutFormFieldOption
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption

/** The checkout form, under the name the transaction uses. */
typealias CheckoutForm = com.teldevo.model.checkout.form.CheckoutForm

/** The option whose value the field holds, or null when none is chosen. */
fun CheckoutFormField.selectedOption(): CheckoutFormFieldOption? = options.firstOrNull { it.value == value }

/** True when every required field, and every required field of the chosen payment option, has a value. */
fun CheckoutForm.isComplete(): Boolean {
    val fields = listOfNotNull(salutation, firstName, lastName, email, phone, address, zip, city, country, agb, paymentType, insurance)
    val paymentFields = (paymentType?.selectedOption() as? CheckoutFormFieldPaymentOption)?.fields.orEmpty()
    return (fields + paymentFields).all { !it.isRequired || !it.value.isNullOrEmpty() }
}
