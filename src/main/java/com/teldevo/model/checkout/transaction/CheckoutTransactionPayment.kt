/*
 * Checkout transaction result pairing a non-null order id with a UrlString; every construction,
 * including copy() and unparceling through the constructor, registers the instance.
 */
package com.teldevo.model.checkout.transaction

import com.teldevo.model.platform.UrlString
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class CheckoutTransactionPayment(
    val orderId: String,
    val urlString: UrlString
) : CheckoutTransaction() {
    init {
        ModelRegistry.register(this)
    }
}
