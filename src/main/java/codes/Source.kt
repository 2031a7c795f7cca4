/*
 * Gives the platform's Source type a name in this package.
 */
package codes

typealias Source = platform.Source
