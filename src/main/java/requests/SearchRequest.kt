package requests

import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.LocationDetails
import com.teldevo.shared.common.model.Story
import com.teldevo.shared.common.model.Summary
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import threading.AppExecutors
import webservice.SearchWebService

/** What a search answers: the offers in their order and the sections shown around them. */
data class SearchResult(
    val offers: List<Offer>,
    val filters: Filters?,
    val inlineFilters: InlineFilters?,
    val summary: Summary?,
    val locationPopularDestinations: List<LocationDetails>?,
    val story: Story?,
    val legalInfo: LegalInfo?,
    val analytics: AnalyticsData?,
    val liveSearchTokens: List<String>?,
)

/**
 * One search for [params]; nothing is sent until the returned Single is subscribed. The answer
 * arrives on the ui executor, where the loader's states run.
 */
class SearchRequest(private val webService: SearchWebService, private val params: SearchParams) {
    fun fetch(): Single<SearchResult> = webService.search(params).observeOn(Schedulers.from(AppExecutors.ui))

    operator fun invoke(): Single<SearchResult> = fetch()
}
