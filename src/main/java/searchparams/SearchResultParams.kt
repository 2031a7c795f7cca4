package searchparams

import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import searchresult.SearchResult

/** The filter keys a Filters writes, so a filter the user turned off leaves the search too. */
private val filterKeys = setOf(
    "properties", "type", "adults", "children", "bedrooms", "bathrooms", "pets", "toWater", "toCenter", "toSki",
    "minPricePerNight", "maxPricePerNight", "pricetype", "rating", "saleType", "freeCancellation", "discounts", "sot", "childrenAges",
)

/** The base search with its filter keys replaced by the chosen filters. */
fun SearchResult.toSearchParams(): SearchParams {
    val chosen = filters.toMap()
    val params = LinkedHashMap(baseParams.toMap())
    params.keys.removeAll(filterKeys + filters.params.keys)
    params.putAll(chosen)
    return SearchFiltersParams(params)
}
