/*
 * Re-exports the errors package's tracking types here, with helpers that build a subcategory or
 * feature tag.
 */
package we

import com.teldevo.shared.common.errors.categories.`ExceptionCategory$Value`

typealias ErrorTracking = errors.ErrorTracking

typealias ErrorSubcategory = errors.ErrorSubcategory

fun errorCategory(name: String): ErrorSubcategory = ErrorSubcategory.of(name)

fun featureTag(feature: String): `ExceptionCategory$Value` = ErrorTracking.feature(feature)
