package webservice

import com.teldevo.shared.common.model.PriceHistogram
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Single

/**
 * The search API: the filter panel and the price histogram for a search.
 */
interface SearchWebService {
    fun fetchFilters(params: SearchParams): Single<FiltersResult>

    fun fetchHistogram(params: SearchParams): Single<PriceHistogram>
}
