/*
 * Makes the app settings' date formatters reachable from the formatting package.
 */
package formatting

typealias AppDateFormatters = appsettings.AppDateFormatters
