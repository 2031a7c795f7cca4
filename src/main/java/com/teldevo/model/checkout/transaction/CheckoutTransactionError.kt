/*
 * Checkout transaction result carrying an optional label and message; each constructed instance
 * registers itself with ModelRegistry.
 */
package com.teldevo.model.checkout.transaction

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class CheckoutTransactionError(
    val label: String?,
    val message: String?
) : CheckoutTransaction() {
    init {
        ModelRegistry.register(this)
    }
}
