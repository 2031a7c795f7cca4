/*
 * Chooses search parameters for an alternative result. A non-null base link is parsed into filter
 * parameters; otherwise the result's own searchParams are returned.
 */
package com.teldevo.shared.common.model

import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import searchlink.SearchLinkParser

val AlternativeSearchResult.alternativeSearchParams: SearchParams
    get() = baseLink?.let {
        SearchFiltersParams(
            SearchLinkParser.parse(it)
        )
    } ?: searchParams
