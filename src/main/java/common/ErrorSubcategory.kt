/*
 * Exposes errors.ErrorSubcategory to package common under the same name.
 */
package common

typealias ErrorSubcategory = errors.ErrorSubcategory
