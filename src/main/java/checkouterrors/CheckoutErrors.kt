package checkouterrors

import errors.ErrorCategory

/** What went wrong in a checkout, e.g. checkout.ErrorSource.basketInvalidContext. */
typealias CheckoutErrorSubcategory = errors.ErrorSubcategory

/** The error code, label and message the checkout API returned with a failed request. */
typealias CheckoutErrorDetails = checkout.CheckoutErrorDescriptor

object CheckoutErrorCodes {
    /** The category of checkout errors, one per module code such as ErrorCodes.CHECKOUT. */
    fun resolveCategory(code: String): ErrorCategory = ErrorCategory(code)
}
