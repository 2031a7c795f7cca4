package searchresult

import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams

/** The search a filter query makes: the search it started from with the chosen filters. */
class SearchResult(val baseParams: SearchParams, val filters: Filters)
