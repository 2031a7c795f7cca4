/*
 * Pairs a pill's display label with the FilterItem reported on click.
 */
package app.filter

data class FreeTextFilter(
    val label: String,
    val pillFilter: FilterItem,
)
