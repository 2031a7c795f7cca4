/*
 * Drives a location search screen: typed queries feed an Rx stream that debounces them, fetches or
 * reuses cached suggestions, and writes the result into a persisted StateFlow. Selection methods
 * turn a suggestion, a history entry or coordinates into a returned location result. Query text
 * enters through suggestionsEmitter, which is assigned only when the stream built in init is
 * subscribed. fetchSuggestions records the query and marks loading; updateSuggestions caches the
 * result under that query and clears loading. One-shot UI events go through a SingleLiveEvent,
 * navigation goes through emitEffect, and a stream error is reported before the stream is rebuilt.
 */
package com.teldevo.ui.screens.locations

import af.SingleLiveEvent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.teldevo.data.models.Suggestion
import com.teldevo.data.models.SuggestionsResult
import com.teldevo.data.user.SearchHistoryEntry
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParamsEditor
import com.teldevo.shared.common.search.SearchParamsReader
import com.teldevo.shared.common.search.withoutInvalidDates
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenLocationsRouteFactory
import com.teldevo.shared.navigation.factory.ReturnLocationResultRouteFactory
import ef.trackSearchOrigin
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import nb.BaseViewModel2
import nb.NavigationEvent
import sb.CloseEffect
import u9.MainApi
import ue.EnvironmentSettings
import we.featureTag
import kotlinx.coroutines.flow.asStateFlow
import config.RemoteConfig
import yj.LocationsArguments
import yj.ReturnLocationResultEvent
import xj.AutocompleterItem
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class LocationsViewModel(
    private val mainApi: MainApi,
    private val environmentSettings: EnvironmentSettings,
    private val remoteConfig: RemoteConfig,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {

    // Events
    // -----------------------------------------------------------------------------------------
    private val arguments: OpenLocationsRouteFactory.Arguments =
        LocationsArguments.fromSavedStateHandle(savedStateHandle)

    /**
     * Kept private so only this class can post events; events below exposes it as read-only
     * LiveData.
     */
    private val eventSubject: SingleLiveEvent<UiEvent> = SingleLiveEvent()
    val events: LiveData<UiEvent> =
        eventSubject

    /**
     * onItemSelected posts NearbySearch or LocationRequest, and emitClear posts ClearEvent.
     */
    sealed class UiEvent {
        object NearbySearch : UiEvent()
        object LocationRequest : UiEvent()
        object ClearEvent : UiEvent()
    }

    fun emitClear() {
        eventSubject.value = UiEvent.ClearEvent
    }

    // State
    // -----------------------------------------------------------------------------------------
    data class State(
        val searchQuery: String = "",
        val isPoweredByGoogle: Boolean = false,
        val suggestions: List<Suggestion> = emptyList(),
        val error: Throwable? = null,
        val isLoading: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly: query, loading-flag ints, then the
         * suggestion count followed by each suggestion, then the error as a Serializable.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(searchQuery)
            writeInt(if (isPoweredByGoogle) 1 else 0)
            writeInt(suggestions.size)
            suggestions.forEach { it.writeToParcel(out, flags) }
            writeSerializable(error)
            writeInt(if (isLoading) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> =
                object : Parcelable.Creator<State> {
                    // Reads fields in the same order they were written; the count read first
                    // decides how many Suggestion entries follow, so a count of 3 reads three. The
                    // !! on readString relies on searchQuery having been written non-null.
                    override fun createFromParcel(parcel: Parcel): State = with(parcel) {
                        val searchQuery = readString()!!
                        val isPoweredByGoogle = readInt() != 0
                        val suggestionSize = readInt()
                        val suggestions = mutableListOf<Suggestion>().apply {
                            repeat(suggestionSize) {
                                add(Suggestion.CREATOR.createFromParcel(this@with))
                            }
                        }
                        val error = readSerializable() as Throwable?
                        val isLoading = readInt() != 0

                        State(
                            searchQuery,
                            isPoweredByGoogle,
                            suggestions,
                            error,
                            isLoading
                        )
                    }

                    override fun newArray(size: Int): Array<State?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * State is registered with persistedState under "locations_state", and State implements
     * Parcelable so it can be stored there.
     */
    private val _state = persistedState(
        MutableStateFlow(
            State()
        ),
        "locations_state"
    )
    /**
     * Each read returns a read-only view of _state, so callers cannot update it.
     */
    val state: StateFlow<State>
        get() = _state.asStateFlow()

    /**
     * Only the stored query is cleared; nothing is pushed into the suggestion stream, so no new
     * fetch starts.
     */
    fun clearSearchQuery() {
        _state.update { it.copy(searchQuery = "") }
    }

    // Search
    // -----------------------------------------------------------------------------------------
    private var searchTapped = false
    /**
     * Selects the first suggestion, which emits its result, then tracks "match" or "no_match"
     * depending on whether its shortTitle equals the query ignoring case. The tracked value is
     * "query, shortTitle", with "-" in place of an empty query; for example, query "paris" and
     * title "Paris" give ("match", "paris, Paris"). With no suggestions or no title, both fields
     * are empty strings. Every path returns true.
     */
    fun onSearchTap(): Boolean {
        // A repeat tap within the 333 ms window returns at once, without selecting or tracking.
        if (searchTapped) return true
        searchTapped = true

        val suggestions = _state.value.suggestions

        val event: Pair<String, String> =
            if (suggestions.isNotEmpty()) {
                val suggestion = suggestions[0]

                onSuggestionSelected(suggestion)

                val shortTitle = suggestion.shortTitle
                val searchQuery = _state.value.searchQuery

                if (shortTitle != null) {
                    val action =
                        when (shortTitle.equals(searchQuery, ignoreCase = true)) {
                            true -> "match"
                            else -> "no_match"
                        }

                    val result = when {
                        TextUtils.isEmpty(searchQuery) -> "-"
                        else -> searchQuery
                    } + ", " + shortTitle
                    Pair(action, result)
                } else Pair("", "")
            } else Pair("", "")

        tracker()
            .forScreen(trackingInfo().screen())
            .eventWithValue("autocompleter", "search_tap", event.first, event.second)
            .send()

        // Allow the next search tap after a short delay.
        Handler(Looper.getMainLooper()).postDelayed({
            searchTapped = false
        }, 333)

        return true
    }

    // Suggestions
    // -----------------------------------------------------------------------------------------
    private val suggestionsCache = LruCache<String, SuggestionsResult>(MAX_ITEMS * 3)
    /**
     * Assigned inside Flowable.create when the stream is subscribed; onQueryChanged,
     * refreshSuggestions and init push queries through it.
     */
    private lateinit var suggestionsEmitter: FlowableEmitter<String>

    /**
     * Loading is cleared for every error. Cancellations stop there, while other errors are
     * reported and stored in state.error.
     */
    private fun setError(e: Throwable) {
        _state.update { it.copy(isLoading = false) }

        if (e is CancellationException) return
        CategorizedException.errorBuilder(e)
            .withTag(featureTag("locations"))
            .report()
        _state.update { it.copy(error = e) }
    }

    /**
     * A null query is ignored; any other query enters the stream, where debounce and switchMap
     * decide whether it is fetched.
     */
    fun onQueryChanged(query: String?) {
        query?.let { suggestionsEmitter.onNext(it) }
    }

    /**
     * Each item maps to exactly one UiEvent, and the tracking label matches that event.
     */
    fun onItemSelected(item: AutocompleterItem) {
        if (item.isNearbySearch)  {
            eventSubject.value = UiEvent.NearbySearch
            tracker()
                .forScreen(trackingInfo().screen())
                .eventWithLabel("autocompleter", "tap", "nearby_search")
                .send()
        } else {
            eventSubject.value = UiEvent.LocationRequest
            tracker()
                .forScreen(trackingInfo().screen())
                .eventWithLabel("autocompleter", "tap", "location_request")
                .send()
        }
    }

    /**
     * Re-sends the current query; if that query is cached, the cached result is returned instead
     * of calling the API.
     */
    fun refreshSuggestions() {
        suggestionsEmitter.onNext(_state.value.searchQuery)
    }

    fun shouldShowFilters(): Boolean {
        return arguments.isNewSearch
    }

    /**
     * Builds params from an empty map with the coordinates and the remote-config radius, and
     * returns them with an empty label and SearchOrigin.NEW.
     */
    fun selectCoordinates(lat: Double, lng: Double) {
        val searchParams = SearchParamsEditor(hashMapOf())
            .location("56a734605eeb5")
            .toLocation(lat, lng, remoteConfig.nearbySearchRadius())
            .toSearchParams()

        emitEffect(
            ReturnLocationResultEvent(
                ReturnLocationResultRouteFactory.Args(
                    "",
                    searchParams,
                    searchOrigin = SearchOrigin.NEW,
                    resultKey = arguments.resultKey
                )
            )
        )

        // The screen is closed only when the arguments ask for it; otherwise it stays open after
        // emitting the result.
        if (arguments.navigateBackOnResult) {
            emitEffect(CloseEffect())
        }
    }

    /**
     * An entry without a location is reported and ignored, so no result is emitted.
     */
    fun onHistoryEntrySelected(entry: SearchHistoryEntry) {
        if (entry.location == null) {
            CategorizedException.errorBuilder(NullPointerException("The SearchHistoryEntry does not contain a valid location."))
                .withTag(featureTag("locations"))
                .report()

            return
        }

        // A null activeLabel becomes an empty label.
        val location = entry.location?.activeLabel.orEmpty()
        val params =
            if (!arguments.isNewSearch) {
                val editor = SearchParamsEditor(hashMapOf<String, String>().apply {
                    entry.extraParams?.let { putAll(it) }
                })
                editor.location(entry.location?.id ?: "56a734605eeb5")
                editor.toSearchParams()
            } else {
                trackSearchOrigin(tracker(), trackingInfo().screen(), SearchOrigin.RECENT_AUTOCOMPLETER)

                tracker()
                    .withoutScreen()
                    .event("filters", "location_select")
                    .send()

                // Drop invalid dates from the stored search.
                entry.toSearchParams().withoutInvalidDates()
            }

        // Return the selected location as the result.
        emitEffect(
            ReturnLocationResultEvent(
                ReturnLocationResultRouteFactory.Args(
                    location,
                    params,
                    arguments.isNewSearch,
                    SearchOrigin.RECENT_AUTOCOMPLETER,
                    arguments.resultKey
                )
            )
        )

        if (arguments.navigateBackOnResult) {
            emitEffect(CloseEffect())
        }
    }

    /**
     * Uses the suggestion's own params with its id as the location; a null shortTitle becomes an
     * empty label. onSearchTap also calls this. Tracking happens only for a new search.
     */
    fun onSuggestionSelected(suggestion: Suggestion) {
        val editor = SearchParamsEditor(suggestion.searchParams)
        editor.location(suggestion.id)

        val location = suggestion.shortTitle.orEmpty()

        if (arguments.isNewSearch) {
            tracker()
                .withoutScreen()
                .event("filters", "location_select")
                .send()
        }

        // Return the selected location as the result.
        emitEffect(
            ReturnLocationResultEvent(
                ReturnLocationResultRouteFactory.Args(
                    location,
                    editor.toSearchParams(),
                    searchOrigin = SearchOrigin.NEW,
                    resultKey = arguments.resultKey
                )
            )
        )

        if (arguments.navigateBackOnResult) {
            emitEffect(CloseEffect())
        }
    }

    /**
     * True when any current suggestion's params (the fifth destructured component) yield a
     * non-empty googlePlaceId.
     */
    private fun hasGooglePlaceSuggestion(): Boolean =
        _state.value.suggestions.any { (_, _, _, _, searchParams) -> TextUtils.isEmpty(SearchParamsReader.from(SearchFiltersParams(searchParams)).googlePlaceId).not() }

    /**
     * The query and loading flag are set before the lookup, so state shows which query is in
     * flight even on a cache hit.
     */
    private fun fetchSuggestions(query: String): Flowable<SuggestionsResult> {
        _state.update {
            it.copy(
                searchQuery = query,
                isLoading = true
            )
        }

        // Attempt to retrieve the search from LRU cache.
        val cachedResult = suggestionsCache[query]
        // A hit returns the stored result without a network call; the LRU cache holds up to
        // MAX_ITEMS * 3 = 24 queries and evicts the least recently used.
        return if (cachedResult != null) {
            Flowable.just(cachedResult)
        } else {
            // The API is asked for up to 10 suggestions for this query.
            mainApi.getSuggestions(query, 10)
                .toFlowable()
        }
    }

    /**
     * DROP discards queries that arrive while downstream cannot accept them. Debounce lets a query
     * through only after its timer passes with no newer query; for example, typing "p", "pa",
     * "par" less than 333 ms apart fetches only "par". switchMap drops an in-flight fetch when a
     * newer query passes. Results arrive on the main thread, and an error runs setError before a
     * rebuilt stream takes over.
     */
    private fun initializeSuggestionStream(): Flowable<SuggestionsResult> =
        Flowable.create<String>(
            { suggestionsEmitter = it },
            BackpressureStrategy.DROP
        )
            .debounce { query ->
                createDebounceTimer(query).map { it }
            }
            .switchMap {
                fetchSuggestions(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(::setError)
            .onErrorResumeNext(Function<Throwable, Flowable<SuggestionsResult>> { throwable ->
                restartSuggestionStream(throwable)
            })

    /**
     * Reports the error, then returns a fresh stream; subscribing to it reassigns
     * suggestionsEmitter, so later queries reach the new pipeline.
     */
    private fun restartSuggestionStream(throwable: Throwable): Flowable<SuggestionsResult> {
        CategorizedException.errorBuilder(throwable)
            .withTag(featureTag("locations"))
            .report()

        return initializeSuggestionStream()
    }

    /**
     * An empty query uses a zero timer so that clearing the field refreshes at once; any other
     * query waits for 333 ms of quiet.
     */
    private fun createDebounceTimer(query: String): Flowable<Long> =
        // If input query is empty, emit the new suggestions instantly.
        if (TextUtils.isEmpty(query)) {
            Flowable.timer(0, TimeUnit.SECONDS)
        } else {
            Flowable.timer(333, TimeUnit.MILLISECONDS)
        }

    /**
     * A result with null suggestions is reported as a warning and leaves state unchanged.
     */
    private fun updateSuggestions(suggestionsResult: SuggestionsResult) {
        if (suggestionsResult.suggestions == null) {
            CategorizedException.warningBuilder(
                NullPointerException("Invalid suggestions received from the API. Expected a non-null value.")
            )
                .withTag(featureTag("locations"))
                .report()

            return
        }

        // The cache key is the query that fetchSuggestions stored. An existing entry is not
        // overwritten, so cache hits do not re-insert.
        val query = _state.value.searchQuery
        if (suggestionsCache[query] == null) {
            suggestionsCache.put(query, suggestionsResult)
        }

        // A successful result clears any earlier error along with the loading flag.
        _state.update {
            it.copy(
                isPoweredByGoogle = hasGooglePlaceSuggestion(),
                suggestions = suggestionsResult.suggestions!!,
                error = null,
                isLoading = false
            )
        }
    }

    // Base
    // -----------------------------------------------------------------------------------------
    init {
        // Errors that escape the stream's own recovery end in setError through catch.
        launch {
            initializeSuggestionStream()
                .asFlow()
                .catch { setError(it) }
                .collect { updateSuggestions(it) }
        }

        // Pushes the initial, possibly restored, query so suggestions load when the screen opens;
        // this needs suggestionsEmitter to have been assigned by the subscription above.
        suggestionsEmitter.onNext(_state.value.searchQuery)
    }

    /**
     * Tracking events from this view model are attributed to the autocompleter screen.
     */
    override fun trackingInfo(): NavigationEvent =
        createTrackingInfo(TrackingScreen.AUTOCOMPLETER)

    companion object {
        // Sets the cache capacity through MAX_ITEMS * 3.
        const val MAX_ITEMS = 8
    }
}
