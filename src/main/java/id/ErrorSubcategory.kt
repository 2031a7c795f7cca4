/*
 * Gives errors.ErrorSubcategory the name this package's code uses.
 */
package id

typealias ErrorSubcategory = errors.ErrorSubcategory
