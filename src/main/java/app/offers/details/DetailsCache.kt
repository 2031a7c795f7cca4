/*
 * Caches detail presenters keyed by checkout state, plus the data sources they share keyed by that
 * state's search key. Holders whose get() returns null count as empty. getOrCreateDetails runs all
 * cache access on a one-at-a-time dispatcher, prunes empty entries, then reuses or builds a loader
 * and a presenter.
 */
package app.offers.details

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import offer.OfferDetailsApi
import units.UnitsApi
import search.SearchKey
import reviews.ReviewsApi
import app.model.WeakHolder
import searchdetails.SearchDetailsApi
import jm.JmDetailsApi
import app.checkout.state.SessionEnvironmentProvider
import guests.GuestsApi

object DetailsCache {

    /** Data sources, shared by search key. */
    private val searchCache = mutableMapOf<SearchKey, WeakHolder<DetailsDataSource>>()

    /** Presenters, one per config. */
    private val detailsCache = mutableMapOf<CheckoutState, WeakHolder<DetailsPresenter>>()

    // Single-threaded view so both caches are only touched from one coroutine at a time
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * Iterates over a copied key list so entries can be removed from each map without changing it
     * mid-iteration.
     */
    private fun removeEmptyEntries() {
        searchCache.keys.toList().forEach { key ->
            val value = searchCache[key]

            if (value?.get() == null) searchCache.remove(key)
        }
        detailsCache.keys.toList().forEach { key ->
            val value = detailsCache[key]
            if (value?.get() == null) detailsCache.remove(key)
        }
    }

    /**
     * runBlocking blocks the calling thread until the lookup or creation finishes, so callers get
     * a ready presenter back synchronously.
     */
    fun getOrCreateDetails(
        config: CheckoutState,
        repository: OfferRepository,
        searchDetailsApi: SearchDetailsApi,
        offerDetailsApi: OfferDetailsApi,
        jmDetailsApi: JmDetailsApi,
        guestsApi: GuestsApi,
        reviewsApi: ReviewsApi,
        unitsApi: UnitsApi,
        envHandle: SessionEnvironmentProvider
    ): DetailsPresenter = runBlocking(dispatcher) {
        removeEmptyEntries()

        val key = config
        var presenter = detailsCache[key]?.get()

        if (presenter == null) {
            // Configs with the same search key share one loader, so a second config for the same
            // search reuses it while its holder still returns it.
            var origin = searchCache[key.searchKey()]?.get()

            if (origin == null) {
                origin = DetailsLoader(searchDetailsApi, envHandle)

                searchCache[key.searchKey()] = WeakHolder(origin)
            }

            presenter =
                DetailsImpl(
                    config,
                    origin,
                    repository,
                    offerDetailsApi,
                    jmDetailsApi,
                    guestsApi,
                    reviewsApi,
                    unitsApi,
                    envHandle
                )

            // Stored only after creation, so the next call with an equal config returns this same
            // presenter until its holder empties.
            detailsCache[key] = WeakHolder(presenter)
        }

        return@e presenter
    }
}
