package ie

import app.search.loading.SearchLoaderResult
import com.teldevo.shared.common.search.OfferPriceFeedCollection
import com.teldevo.shared.common.search.SearchParams
import kotlinx.coroutines.flow.StateFlow

/** A search session's running search: its params, its latest result and error, and a new search. */
interface SearchService {
    val params: StateFlow<SearchParams>
    val result: StateFlow<SearchLoaderResult?>
    val error: StateFlow<Throwable?>

    fun search(params: SearchParams)
}

/**
 * What the screens of one search session (results, map, comparison) share under its SharedDataId:
 * the running search and, where the session has one, its per-offer price streams.
 */
class SearchSharedData(
    val searchService: SearchService,
    val offerPriceFeed: OfferPriceFeedCollection? = null,
)
