/*
 * Exposes platform.Source under the app.core package.
 */
package app.core

typealias Source = platform.Source
