package webservice

import availability.OfferStatuses
import com.teldevo.shared.common.model.PriceHistogram
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Single
import requests.SearchResult

/**
 * The search API: the search itself, the offers of a search loaded in batches, the filter panel
 * and the price histogram for a search.
 */
interface SearchWebService {
    fun search(params: SearchParams): Single<SearchResult>

    fun loadOffers(params: SearchParams, offerIds: List<String>): Single<OfferStatuses>

    fun fetchFilters(params: SearchParams): Single<FiltersResult>

    fun fetchHistogram(params: SearchParams): Single<PriceHistogram>
}
