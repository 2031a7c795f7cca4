/*
 * A reward order, made of a label paired with a booking id.
 */
package redeem

data class RewardOrder(val label: String, val bookingId: String)
