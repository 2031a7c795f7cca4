/*
 * Makes R.string available in this package under the name R_strings.
 */
package resources

typealias R_strings = R.string
