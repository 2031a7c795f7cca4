/*
 * Makes the app settings' date formatters reachable from the formatters package.
 */
package formatters

typealias AppDateFormatters = appsettings.AppDateFormatters
