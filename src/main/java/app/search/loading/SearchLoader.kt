/*
 * Wraps a DefaultLoader that starts in IdleLoaderState, so the first triggerSearch runs
 * SearchLoadingState, and exposes the full search result stream. triggerSearch and
 * applyPrioritization go straight to the core. searchResults, loadingStates and errorStates derive
 * from its debounced offers, feedback and errors.
 */
package app.search.loading

import webservice.SearchWebService
import com.teldevo.shared.common.model.LoaderPrioritizationOptions
import com.teldevo.shared.common.model.LoaderVisitor
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Observable

class SearchLoader(
    parameters: SearchParams,
    private val options: LoaderPrioritizationOptions,
    private val searchWebService: SearchWebService
) {
    private val core = DefaultLoader(
        parameters,
        searchWebService,
        IdleLoaderState(),
        ConsentRepository(options),
        OfferAdjustmentAdapter()
    )
    val loaderId: String
        get() = core.loaderId

    fun triggerSearch() {
        core.triggerSearch()
    }

    fun applyPrioritization(visitor: LoaderVisitor) {
        core.updatePrioritization(visitor)
    }

    /**
     * Emissions lacking either filter details or a summary are dropped, so no result reaches
     * subscribers until both are set. Offers whose toResultPreview gives null are left out.
     */
    val searchResults: Observable<SearchLoaderResult> = core.debouncedOffers.filter { offers ->
        offers.filterDetails != null && offers.summary != null
    }.map { offers ->
        SearchLoaderResult(
            offers.searchParams,
            offers.offers.mapNotNull { it.toResultPreview() },
            offers.filterDetails,
            offers.inlineFilterDetails,
            offers.popularDestinations,
            offers.summary,
            offers.story,
            offers.legalInfo,
            offers.trackerContext,
            offers.isCompleted
        )
    }

    val loadingStates: Observable<*> = core.feedback
    val errorStates: Observable<*> = core.errors
}
