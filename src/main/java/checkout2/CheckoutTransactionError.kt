/*
 * Parcelable failure outcome that ErrorStep fills from a CheckoutError's details label and
 * message.
 */
package checkout2

import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutTransactionError(
    val label: String?,
    val message: String?,
) : CheckoutResult()
