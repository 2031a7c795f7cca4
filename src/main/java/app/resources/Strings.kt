/*
 * Lets R.string be referred to as Strings in this package.
 */
package app.resources

typealias Strings = R.string
