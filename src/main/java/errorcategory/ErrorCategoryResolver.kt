/*
 * Builds an errors category whose value is the given code; equal codes give equal categories.
 */
package errorcategory

object ErrorCategoryResolver {
    fun resolve(code: String): ErrorCategory = errors.ErrorCategory(code)
}
