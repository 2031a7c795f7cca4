/*
 * Model error for checkout whose category always comes from
 * CheckoutErrorCodes.resolveCategory(ErrorCodes.CHECKOUT). Callers choose the subcategory and may
 * add a message, cause and details, and each instance passes itself to ModelRegistry.register.
 */
package com.teldevo.model.facade.checkout

import checkouterrors.CheckoutErrorCodes
import checkouterrors.CheckoutErrorDetails
import checkouterrors.CheckoutErrorSubcategory
import com.teldevo.model.error.ModelError
import errors.ErrorCodes
import registry.ModelRegistry

class CheckoutError(
    subcategory: CheckoutErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null,
    val details: CheckoutErrorDetails? = null
) : ModelError(CheckoutErrorCodes.resolveCategory(ErrorCodes.CHECKOUT), subcategory, message, cause) {
    init {
        ModelRegistry.register(this)
    }
}
