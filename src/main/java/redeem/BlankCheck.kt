/*
 * True only when all eight form fields are neither null nor empty.
 */
package redeem

import form.FormFields

internal fun FormFields.areAllFilled(): Boolean = listOf(
    email,
    firstName,
    lastName,
    address,
    zipCode,
    city,
    country,
    iban
).all { !it.isNullOrEmpty() }
