/*
 * Holds the code, label and message of a checkout error, each nullable.
 */
package checkout

data class CheckoutErrorDescriptor(
        val code: String?,
        val label: String?,
        val message: String?
)
