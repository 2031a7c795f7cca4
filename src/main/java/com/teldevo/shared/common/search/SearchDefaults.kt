package com.teldevo.shared.common.search

import com.teldevo.shared.common.model.filters.Filters

object SearchDefaults {
    /** Guest values a search has when the user chose none. */
    val guests: Map<SearchParamsKey, String> = mapOf(
        SearchParamsKey.ADULTS to "2",
        SearchParamsKey.CHILDREN to "0",
        SearchParamsKey.PETS to "0",
        SearchParamsKey.BEDROOMS to "0",
        SearchParamsKey.BATHROOMS to "0",
    )

    fun getDefaultFilters(): Filters = Filters()
}
