package remoteconfig

/** The booking web service under the name the details screen takes it by. */
typealias BookingWebService = ye.BookingWebService
