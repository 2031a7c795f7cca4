package com.teldevo.data.user

import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsEditor

/**
 * A past search: the location searched (null when it was not stored) and the search's other
 * params (dates, guests, filters).
 */
data class SearchHistoryEntry(
    val location: Location?,
    val extraParams: Map<String, String>?,
) {
    /** A stored location: its id and the label shown for it. */
    data class Location(val id: String, val activeLabel: String)

    /** The whole stored search: its params with its location. */
    fun toSearchParams(): SearchParams {
        val editor = SearchParamsEditor(extraParams.orEmpty())
        location?.let { editor.location(it.id) }
        return editor.toSearchParams()
    }
}
