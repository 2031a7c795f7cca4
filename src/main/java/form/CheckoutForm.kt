package form

import com.teldevo.model.checkout.form.CheckoutFormField
import com.teldevo.model.checkout.form.CheckoutFormFieldOption
import com.teldevo.model.checkout.form.CheckoutFormFieldPaymentOption

/** The checkout form, under the name the transaction uses. */
typealias CheckoutForm = com.teldevo.model.checkout.form.CheckoutForm

/** The option whose value the field holds, or null when none is chosen. */
fun CheckoutFormField.selectedOption(): CheckoutFormFieldOption? = options.firstOrNull { it.value == value }

/** True when the field has a value that follows its validation rule, or is empty and not required. */
fun CheckoutFormField.isValid(): Boolean = value.let { if (it.isNullOrEmpty()) !isRequired else validationRule?.let(::Regex)?.matches(it) ?: true }

/**
 * True when every field is valid, and so is every field of the chosen payment option unless
 * [withOptionFields] is false (they are typed in on the step before paying).
 */
fun CheckoutForm.isComplete(withOptionFields: Boolean = true): Boolean {
    val fields = listOfNotNull(salutation, firstName, lastName, email, phone, address, zip, city, country, agb, paymentType, insurance)
    val paymentFields = if (withOptionFields) (paymentType?.selectedOption() as? CheckoutFormFieldPaymentOption)?.fields.orEmpty() else emptyList()
    return (fields + paymentFields).all { it.isValid() }
}
