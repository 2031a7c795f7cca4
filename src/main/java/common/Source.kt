/*
 * Exposes platform.Source to package common; ConsentErrorCode extends that class.
 */
package common

typealias Source = platform.Source
