/*
 * Exposes errors.ErrorCategories to package common under the same name.
 */
package common

typealias ErrorCategories = errors.ErrorCategories
