/*
 * Makes appsettings.AppDateFormatters usable under the dateformat package.
 */
package dateformat

typealias AppDateFormatters = appsettings.AppDateFormatters
