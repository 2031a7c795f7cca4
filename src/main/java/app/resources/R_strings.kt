/*
 * Lets R.string be referred to as R_strings in this package.
 */
package app.resources

typealias R_strings = R.string
