/*
 * Makes ye.BookingWebService available under the same name in services.
 */
package services

typealias BookingWebService = ye.BookingWebService
