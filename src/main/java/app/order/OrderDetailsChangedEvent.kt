/*
 * Event carrying a new order-details state, one case of OrderDetailsEvent.
 */
package app.order

internal data class OrderDetailsChangedEvent(val orderDetails: OrderDetailsState): OrderDetailsEvent()
