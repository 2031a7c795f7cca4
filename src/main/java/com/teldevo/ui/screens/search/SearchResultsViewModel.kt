package com.teldevo.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evnetia.EvneTiaFetcher
import app.evnetia.EvneTiaSource
import app.evnetia.TopLocation
import app.main.injection.appComponent
import com.teldevo.logging.AppErrorCategory
import errors.report
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import environment.EnvironmentSettings.EnvironmentStatus
import app.checkout.state.EnvironmentSetup
import app.search.loading.SearchLoader
import app.search.loading.SearchLoaderResult
import app.search.web.searchWebService
import app.search.web.sessionClient
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.LoaderFeedback
import com.teldevo.shared.common.model.LoaderPrioritizationOptions
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.disposables.CompositeDisposable
import ie.SearchService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Runs a search for the search screen through a [SearchLoader] over the app's search API and holds
 * its latest result; a failed step's error until the next search. Before, the top locations.
 */
class SearchResultsViewModel(
    private val environment: () -> EnvironmentSetup? = { MainApplication.instance.environment },
    private val topLocationSource: EvneTiaSource = EvneTiaFetcher(),
) : ViewModel(), SearchService {
    private val subscriptions = CompositeDisposable()
    private var loader: SearchLoader? = null
    private val _result = MutableStateFlow<SearchLoaderResult?>(null)
    private val _error = MutableStateFlow<Throwable?>(null)
    override val result: StateFlow<SearchLoaderResult?> = _result.asStateFlow()
    override val error: StateFlow<Throwable?> = _error.asStateFlow()
    private val _params = MutableStateFlow<SearchParams>(SearchFiltersParams(emptyMap()))

    /** The params of the last search, which the search form's fields start from. */
    override val params: StateFlow<SearchParams> = _params.asStateFlow()
    private val _topLocations = MutableStateFlow<List<TopLocation>>(emptyList())

    /** The top locations to search in, shown before a search. */
    val topLocations: StateFlow<List<TopLocation>> = _topLocations.asStateFlow()
    private val _isLoading = MutableStateFlow(false)

    /** Whether the search is loading: until its first offers, and while its live search runs. */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The ids of the offers on screen, whose details load first. */
    var visibleOfferIds: List<String> = emptyList()

    init {
        viewModelScope.launch {
            // A restored process brings this screen back before the environment has loaded: the top locations wait for it.
            MainApplication.instance.environmentSettings.observeStatus().filter { it == EnvironmentStatus.LOADED }.awaitFirst()
            environment()?.let { setup ->
                try {
                    _topLocations.value = topLocationSource.fetchEvneTia(TOP_LOCATIONS, setup.sessionClient()).locations
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.report(AppErrorCategory.searchLoader)
                }
            }
        }
    }

    /** A new search for [params]; the previous one's results are no longer taken. */
    override fun search(params: SearchParams) {
        subscriptions.clear()
        _params.value = params
        MainApplication.appComponent().wishListService.searchParams = params
        MainApplication.instance.searchSessionInfo.onSearch()
        _error.value = null
        val service = environment()?.searchWebService() ?: return run { _error.value = IllegalStateException("No environment loaded") }
        val loader = SearchLoader(params, OPTIONS, service).also { loader = it }
        loader.applyPrioritization { visibleOfferIds }
        _isLoading.value = true
        var liveSearch = false
        subscriptions.add(loader.searchResults.subscribe({ _result.value = it; _isLoading.value = liveSearch }, { _error.value = it }))
        subscriptions.add(loader.errorStates.subscribe { _error.value = it as? Throwable; _isLoading.value = false })
        subscriptions.add(loader.loadingStates.subscribe { liveSearch = it != LoaderFeedback.ENDED_LIVE_SEARCH; _isLoading.value = liveSearch })
        loader.triggerSearch()
    }

    /** Asks the running search for its next offers (the user reached the end of the list). */
    fun loadMore() {
        loader?.triggerSearch()
    }

    override fun onCleared() = subscriptions.dispose()

    companion object {
        val OPTIONS = LoaderPrioritizationOptions(batchSize = 10, delaySeconds = 5)
        const val TOP_LOCATIONS = 10
    }
}
