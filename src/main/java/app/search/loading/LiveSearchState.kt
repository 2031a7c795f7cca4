package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderFeedback
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderState
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.SearchFiltersParams
import io.reactivex.Single
import requests.SearchRequest
import java.util.concurrent.TimeUnit

/**
 * The search still runs at some providers, each named by a token. While tokens remain, the search
 * is asked again with them after a pause of [PAUSE_SECONDS], for at most [MAX_ROUNDS] rounds, and
 * the offer list and summary follow each answer; then loading the offers' details starts. A failed
 * round ends the live search and goes on with the offers known.
 */
class LiveSearchState(
    private val liveSearchTokens: List<String>,
    private val round: Int = 0,
) : LoaderState {
    override fun enter(loader: Loader) {
        if (liveSearchTokens.isEmpty() || round == MAX_ROUNDS) {
            if (round > 0) loader.reportFeedback(LoaderFeedback.ENDED_LIVE_SEARCH)
            loader.enter(PrioritizationState(LoaderPrioritizationHints.next))
            return
        }
        if (round == 0) loader.reportFeedback(LoaderFeedback.STARTED_LIVE_SEARCH)
        val params = SearchFiltersParams(loader.paramsForLoading.toMap() + (LIVE_SEARCH_TOKENS to liveSearchTokens.joinToString(",")))
        Single.timer(PAUSE_SECONDS, TimeUnit.SECONDS).flatMap { SearchRequest(loader.searchWebService, params).fetch() }.subscribe(
            { result ->
                val previews = result.offers.map { OfferPreview(it) }
                loader.reset(previews.map { it.id })
                loader.updateOfferPreviews(previews)
                result.summary?.let(loader::updateSummary)
                loader.reportFeedback(LoaderFeedback.RECEIVED_LIVE_SEARCH_RESULT)
                loader.enter(LiveSearchState(result.liveSearchTokens.orEmpty(), round + 1))
            },
            { error ->
                loader.reportError(error)
                loader.enter(LiveSearchState(emptyList(), round + 1))
            },
        )
    }

    /** A search while the live search runs is ignored. */
    override fun search(loader: Loader) = Unit

    companion object {
        /** The query key that asks the search for the providers still searching. */
        const val LIVE_SEARCH_TOKENS = "liveSearchTokens"

        const val PAUSE_SECONDS = 2L
        const val MAX_ROUNDS = 10
    }
}
