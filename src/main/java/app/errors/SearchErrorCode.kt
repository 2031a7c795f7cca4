/*
 * Exposes errors.SearchErrorCode under the app.errors package.
 */
package app.errors

typealias SearchErrorCode = errors.SearchErrorCode
