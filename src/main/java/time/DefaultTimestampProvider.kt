/*
 * Gives app.time.DefaultTimestampProvider three names in this package, each the same type.
 */
package time

typealias DefaultTimestampProvider = app.time.DefaultTimestampProvider

typealias TimeProvider = app.time.DefaultTimestampProvider

typealias Clock = app.time.DefaultTimestampProvider
