package hotel.search.filter

import kotlinx.coroutines.flow.SharedFlow
import searchresult.SearchResult

/** What the filter query reports to the filters screen, and the changes the screen asks of it. */
sealed class QueryUpdate {
    /** Nothing loaded yet. */
    data object Empty : QueryUpdate()

    /** The filter sections, the elements the free text matched, and the words it could not match. */
    data class QueryData(
        val pillElements: List<FilterModel.BoolElement>,
        val querySummary: String?,
        val filterSections: List<FilterModel.FilterSection>,
    ) : QueryUpdate()

    sealed class Action {
        /** Toggles a checkbox, switch or pill, or selects a picker or dropdown option. */
        data class QueryElementUpdate(val elementId: String) : Action()

        data class IntElementUpdate(val elementId: String, val value: Int) : Action()

        data class PriceUpdate(val elementId: String, val min: Int, val max: Int) : Action()
    }
}

/**
 * The filters of one search, edited on the filters screen: sections loaded by prepare(), changed by
 * dispatch() and by a free-text search, reported on getFreeTextFlow() as QueryEvents.
 */
interface FilterQueryController {
    fun getFreeTextFlow(): SharedFlow<Any>

    suspend fun prepare()

    fun getState(): QueryUpdate

    fun dispatch(action: QueryUpdate.Action)

    /** The search the current filters make; null until the filters are loaded. */
    fun getSearchResult(): SearchResult?

    suspend fun search(query: String)

    fun reset()
}
