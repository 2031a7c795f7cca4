/*
 * Wraps a DefaultLoader that starts in AlternativeIdleState, so the first search moves it to
 * FetchState, and exposes its output as alternative results. triggerSearch and applyPrioritization
 * pass straight to the core. The three streams come from the core's debounced offers, feedback and
 * errors.
 */
package app.search.loading

import webservice.SearchWebService
import com.teldevo.shared.common.model.LoaderPrioritizationOptions
import com.teldevo.shared.common.model.LoaderVisitor
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Observable

class AlternativeSearchLoader(
    parameters: SearchParams,
    private val options: LoaderPrioritizationOptions,
    private val searchWebService: SearchWebService
) {
    private val core = DefaultLoader(
        parameters,
        searchWebService,
        AlternativeIdleState(),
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
     * Each debounced emission becomes one result. Offers whose toResultPreview gives null are
     * dropped, so the list can be shorter than the core's.
     */
    val alternativeResults: Observable<AlternativeSearchLoaderResult> = core.debouncedOffers.map { offers ->
        AlternativeSearchLoaderResult(
            offers.searchParams,
            offers.offers.mapNotNull { it.toResultPreview() },
            offers.trackerContext,
            offers.isCompleted
        )
    }

    val loadingStates: Observable<*> = core.feedback
    val errorStates: Observable<*> = core.errors
}
