/*
 * Sealed root of order-details events, so a when over them can be exhaustive.
 */
package app.order

internal sealed class OrderDetailsEvent
