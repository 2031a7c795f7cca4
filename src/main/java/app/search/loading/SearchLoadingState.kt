/*
 * Runs the first full search: fetches with the loader's current params, writes each part of the
 * response into the loader, then moves to LiveSearchState with the response's live search tokens.
 * A failed fetch enters ErrorLoaderState with a fresh SearchLoadingState to retry with.
 */
package app.search.loading

import collections.listOfValues
import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderState
import com.teldevo.shared.common.model.offers.OfferPreview
import requests.SearchRequest

class SearchLoadingState : LoaderState {
    override fun enter(loader: Loader) {
        loader.run {
            SearchRequest(searchWebService, paramsForLoading).fetch().subscribe(
                { result ->
                    loader.run {
                        // The offers are wrapped into previews twice, once to take ids for reset
                        // and once for the update. This way reset gets the same ids, in the same
                        // order, as the previews that follow.
                        reset(result.offers.map { OfferPreview(it) }.map { it.id })
                        updateOfferPreviews(result.offers.map { OfferPreview(it) })
                        updateFilterDetails(result.filters)
                        updateInlineFilterDetails(result.inlineFilters)
                        updateSummary(result.summary)
                        updatePopularDestinations(result.locationPopularDestinations)
                        updateStory(result.story)
                        updateLegalInfo(result.legalInfo)
                        updateTrackerContext(result.analytics)
                        // With no filters or no liveSearch section, live search starts with an
                        // empty token list.
                        enter(LiveSearchState(result.filters?.liveSearch?.liveSearchTokens ?: listOfValues<String>()))
                    }
                },
                { error ->
                    loader.enter(ErrorLoaderState(error, SearchLoadingState()))
                }
            )
        }
    }

    /**
     * Further searches while this fetch runs are ignored; the state changes only when the fetch
     * succeeds or fails.
     */
    override fun search(loader: Loader) {
        // no op
    }
}
