/*
 * Loads one batch of offers chosen by the loader's prioritization, then enters a new
 * PrioritizationState for the next batch. The loader keeps cycling through this state until
 * prioritization gives no ids, a delay, or all loaded. On enter, the state prioritizes with its
 * hints and starts a PrioritizedSearchRequest for the returned ids. Results update offer statuses,
 * completion chains to the next state, and errors enter ErrorLoaderState with a fresh state to
 * continue. A search during a batch only records that the next batch was asked for, which changes
 * the hints used afterwards.
 */
package app.search.loading

import availability.OfferAvailability
import availability.OfferStatuses
import errors.reportError
import flags.hasFlag
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderPrioritization
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderState
import requests.PrioritizedSearchRequest

/**
 * Prioritizes loading of search offers
 */
class PrioritizationState(private val hints: LoaderPrioritizationHints) : LoaderState {
    /**
     * Set by search only when hints hold the next flag. Read on completion or error to choose next
     * instead of adjust for the following state.
     */
    private var nextRequested = false
    /**
     * The request started by enter for the current batch. It stays null when prioritization gives
     * no ids, a delay or all loaded.
     */
    private var currentRequest: PrioritizedSearchRequest? = null

    override fun enter(loader: Loader) {
        loader.prioritize(hints).also { prioritization ->
            when (prioritization) {
                is LoaderPrioritization.offerIds -> {
                    when {
                        // An empty id list starts no request; the loader moves to NoOffersState
                        // instead.
                        prioritization.value.isNotEmpty() -> {
                            // The result and error streams are both subscribed before load() is
                            // called, so the handlers are in place when loading starts.
                            currentRequest = loader.run {
                                PrioritizedSearchRequest(
                                    paramsForLoading,
                                    ArrayList(prioritization.value),
                                    searchWebService
                                ).also { request ->
                                    // apply loaded offer statuses
                                    request.observeResults()
                                        .subscribe({ acceptResult(loader, it) }, { acceptFailure(it) }) { enterNextOnComplete(this@PrioritizationState, loader) }

                                    // error handling
                                    request.observeErrors().subscribe({
                                        // Each error emission enters ErrorLoaderState, passing a
                                        // new PrioritizationState as the state to continue with.
                                        retryWithHints(this@PrioritizationState, loader, it)
                                    }, {
                                        retryWithFallbackHints(this@PrioritizationState, loader, it)
                                    })

                                    // start loading
                                    request.load()
                                }
                            }
                        }
                        else -> loader.enter(NoOffersState())
                    }
                }
                is LoaderPrioritization.delay -> loader.enter(DelayedState(prioritization.delay))
                is LoaderPrioritization.allLoaded -> loader.enter(CompleteState())
            }
        }
    }

    override fun search(loader: Loader) {
        // Only a state whose hints contain the next flag records the request; with other hints a
        // search here is ignored.
        if (hints.valueInt.hasFlag(LoaderPrioritizationHints.next.valueInt)) {
            nextRequested = true
        }
    }

    private fun retryWithHints(state: PrioritizationState, loader: Loader, error: Throwable) {
        // nextRequested is only set when hints hold the next flag, so masking with next leaves
        // just that flag. Otherwise the retry uses adjust.
        val fallbackHint = if (state.nextRequested) {
            LoaderPrioritizationHints(state.hints.valueInt and LoaderPrioritizationHints.next.valueInt)
        } else {
            LoaderPrioritizationHints.adjust
        }
        loader.enter(ErrorLoaderState(error, PrioritizationState(fallbackHint)))
    }

    private fun retryWithFallbackHints(state: PrioritizationState, loader: Loader, error: Throwable) {
        val fallbackHint = if (state.nextRequested) {
            LoaderPrioritizationHints(state.hints.valueInt and LoaderPrioritizationHints.next.valueInt)
        } else {
            LoaderPrioritizationHints.adjust
        }
        loader.enter(ErrorLoaderState(error, PrioritizationState(fallbackHint)))
    }

    /**
     * NOT_AVAILABLE and INCOMPLETE ids are passed to the loader separately. Only items that carry
     * an offer reach updateOffers; items without one are skipped.
     */
    private fun acceptResult(loader: Loader, result: OfferStatuses) {
        loader.setNotAvailable(
            result.items.filter { it.availability == OfferAvailability.NOT_AVAILABLE }.map { it.id }
        )
        loader.setIncomplete(
            result.items.filter { it.availability == OfferAvailability.INCOMPLETE }.map { it.id }
        )
        loader.updateOffers(result.items.mapNotNull { it.offer })
    }

    /**
     * A failure of the results stream is only reported under the search loading category; no state
     * change follows here.
     */
    private fun acceptFailure(error: Throwable) {
        reportError(error, AppErrorCategory.searchLoading())
    }

    /**
     * Runs when the results stream completes. It picks next if a search arrived during this batch,
     * else adjust, and enters a new state that prioritizes again.
     */
    private fun enterNextOnComplete(state: PrioritizationState, loader: Loader) {
        val hints = if (state.nextRequested) {
            LoaderPrioritizationHints.next
        } else {
            LoaderPrioritizationHints.adjust
        }
        loader.enter(PrioritizationState(hints))
    }
}
