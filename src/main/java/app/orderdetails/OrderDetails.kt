/*
 * Gives the model layer's OrderDetails this package's name.
 */
package app.orderdetails

typealias OrderDetails = com.teldevo.model.order.details.OrderDetails
