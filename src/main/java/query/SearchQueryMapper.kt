package query

import app.params.SearchKeyMapper
import app.search.SearchKey
import io.ktor.http.Parameters

/** A search key's parameters as URL query parameters. */
object SearchQueryMapper {
    fun toQueryParameters(key: SearchKey): Parameters = SearchKeyMapper.toParameters(key)
}
