/*
 * A fetching state: on entry it runs one search request with the loader's current params. On
 * success it rebuilds the loader's offers from the response, fills in previews and tracker
 * context, then moves to LiveSearchState with the returned tokens. On failure it moves to
 * ErrorLoaderState with the error and a SearchLoadingState; search requests are ignored here.
 */
package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderState
import com.teldevo.shared.common.model.offers.OfferPreview
import requests.SearchRequest

class FetchState : LoaderState {
    override fun enter(loader: Loader) {
        SearchRequest(loader.searchWebService, loader.paramsForLoading)()
            .subscribe(
                {
                    // A null offer list counts as empty, so reset then clears every offer.
                    val offers = it.offers.orEmpty()
                    val offerPreviews = offers.map { offer -> OfferPreview(offer) }
                    // Must run before updateOfferPreviews, which only fills ids already in the
                    // loader's list.
                    loader.reset(offerPreviews.map { preview -> preview.id })
                    loader.updateOfferPreviews(offers.map { offer -> OfferPreview(offer) })
                    loader.updateTrackerContext(it.analytics)
                    loader.enter(LiveSearchState(it.liveSearchTokens.orEmpty()))
                },
                {
                    loader.enter(
                        ErrorLoaderState(
                            it,
                            SearchLoadingState()
                        )
                    )
                }
            )
    }

    override fun search(loader: Loader) = Unit
}
