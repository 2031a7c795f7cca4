package navigation

import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey

/** What the filters screen hands back to the screen that opened it. */
sealed class FilterResult {
    /** The search with the applied filters, for the listener of the key. */
    data class Apply(val key: FiltersResultKey, val params: SearchParams) : FilterResult()
}
