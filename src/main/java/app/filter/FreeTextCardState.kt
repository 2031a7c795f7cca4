/*
 * Immutable snapshot that FiltersScreen renders: text, pills, optional disclaimer, loading flag.
 */
package app.filter

import kotlinx.collections.immutable.ImmutableList

data class FreeTextCardState(
    val inputText: String,
    val filters: ImmutableList<FreeTextFilter>,
    val disclaimer: String?,
    val isLoading: Boolean,
)
