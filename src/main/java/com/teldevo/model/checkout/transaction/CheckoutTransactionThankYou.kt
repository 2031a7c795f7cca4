/*
 * Checkout transaction result holding only an order id; each constructed instance registers itself
 * with ModelRegistry.
 */
package com.teldevo.model.checkout.transaction

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class CheckoutTransactionThankYou(
    val orderId: String
) : CheckoutTransaction() {
    init {
        ModelRegistry.register(this)
    }
}
