/*
 * Groups an optional free-text card with the clear flag and selector items.
 */
package app.filter

import app.picker.SelectorState

data class FiltersScreenState(
    val freeTextCardState: FreeTextCardState?,
    val isClearEnabled: Boolean,
    val items: List<SelectorState>,
)
