package app.filter

import Mf.BarValues

/**
 * In FiltersScreen, isLoading disables input and search and hides the filters and disclaimer.
 */
data class FreeTextCardState(
    val inputText: String,
    val filters: BarValues,
    val disclaimer: String?,
    val isLoading: Boolean,
)
