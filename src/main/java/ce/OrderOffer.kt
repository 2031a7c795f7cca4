/*
 * Turns a checkout offer into an order offer with the provider package's mapping.
 */
package ce

import com.teldevo.model.facade.checkout.CheckoutOffer
import com.teldevo.shared.common.model.orders.OrderOffer
import provider.toOrderOffer as orderOffer

fun CheckoutOffer.toOrderOffer(): OrderOffer = orderOffer()
