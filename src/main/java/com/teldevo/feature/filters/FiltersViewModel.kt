/*
 * A view model for the filters screen, keeping the screen state in one state flow built from a
 * saved state handle and published read-only through stateFlow. Filter changes and free text
 * searches go to freeTextController. The results come back as QueryEvent items on its free text
 * flow, and dispatchUpdate merges them into the state. Collection starts in init, and the
 * controller is prepared only once that collection is subscribed. On apply, the keyword and its
 * turned-off options are stored in the search session store, then a result command and a close
 * command are sent.
 */
package com.teldevo.feature.filters

import android.os.Parcelable
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import commands.CloseCommand
import errors.ErrorCategory
import features.FeatureFlags
import hotel.search.filter.FilterQueryController as FilterModel
import hotel.search.filter.FilterQuery
import com.teldevo.shared.common.model.filters.Filters
import webservice.SearchWebService
import filtermodel.QueryEvent
import hotel.search.filter.QueryUpdate
import impressions.FreeTextVisibility
import impressions.ImpressionEvent
import impressions.ImpressionHandler
import impressions.send
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import navigation.FilterResult
import remoteconfig.RemoteConfig
import remoteconfig.isEnabled
import searchparams.toSearchParams
import searchresult.SearchResult
import session.FilterResultCommand
import app.filter.SearchSessionFilterStore
import viewmodel.BaseViewModel
import com.teldevo.feature.filters.FiltersAction
import viewmodel.ScreenTracking
import viewmodel.ViewEvent
import viewmodel.screenTracker

/**
 * The session store and the web service are nullable. With no store, the input starts empty, no
 * turned-off options are read, and nothing is stored on apply.
 */
class FiltersViewModel(
    private val remoteConfig: RemoteConfig,
    // the search session's free text: read for the initial input, written on apply
    private val searchSessionFilterStore: SearchSessionFilterStore?,
    private val impressionHandler: ImpressionHandler,
    private val filterEventTracker: FilterEventTracker,
    searchWebService: SearchWebService?,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    /**
     * isLoading is true only while loadFreeTextFilters runs. pillElements and querySummary are
     * replaced together by each QueryData update.
     */
    @Parcelize
    data class FreeTextState(
        val input: String,
        val isLoading: Boolean,
        val pillElements: List<FreeTextFilterElement>,
        val querySummary: String?,
    ) : Parcelable

    /**
     * openDropdownId holds at most one dropdown, so opening a pill replaces any open one.
     * filterSections is replaced wholesale by each QueryData update.
     */
    @Parcelize
    data class State(
        val freeTextState: FreeTextState?,
        val expandedListIds: Set<String>,
        val openDropdownId: String?,
        val filterSections: List<FilterSectionState>,
    ) : Parcelable

    /**
     * onEvent handles these itself. Any other FiltersAction is converted and handed to the
     * controller.
     */
    sealed class FilterEvent : FiltersAction() {
        data class OnFreeTextVisibilityChange(val it: FreeTextVisibility) : FilterEvent()
        data object OnFreeTextFilterSearchClick : FilterEvent()
        data class OnFreeTextFilterInputChanged(val input: String) : FilterEvent()
        /**
         * isEnabled is the pill's state before the tap, so the tracked label names the opposite
         * action: true is tracked as disable_matched_filter.
         */
        data class OnFreeTextFilterClicked(val id: String, val isEnabled: Boolean) : FilterEvent()

        data object OnApplyClick : FilterEvent()
        data object OnClearClick : FilterEvent()
        data class OnListExpandClick(val listId: String) : FilterEvent()
        data class OnDropdownPillClick(val id: String) : FilterEvent()
        data class OnDropdownDismissRequest(val id: String) : FilterEvent()

        data class OnFreeTextFocused(val focusState: FocusState) : FilterEvent()
    }

    /**
     * Supplies the search params, the filters details, the session key params and the fragment key
     * for the apply result.
     */
    private val args = FilterFragmentArgs.fromSavedStateHandle(savedStateHandle)

    override val tracker: ScreenTracking = screenTracker(TrackingScreen.FILTERS)

    /**
     * Returned as is by getErrors.
     */
    private val errorDelegate: ErrorCategory = FiltersError

    // The filters of the search the screen was opened for, as the search API answers them, and the
    // keyword's options that were turned off when it was applied in this search session
    private val freeTextController: FilterModel = FilterQuery(args.searchParams, searchWebService,
        args.filtersDetails?.deepCopy() ?: Filters(), searchSessionFilterStore?.getFreeTextSelections(args.params).orEmpty())

    /**
     * The initial state has no lists expanded, no dropdown open and no sections until the first
     * QueryData arrives. Because it calls createInitialFreeTextState, which reads args, this
     * property must stay below args.
     */
    private val _state: MutableStateFlow<State> by saveStateDelegate(
        initialValue = State(
            freeTextState = createInitialFreeTextState(),
            expandedListIds = setOf(),
            openDropdownId = null,
            filterSections = listOf(),
        )
    )

    /**
     * Read-only view for the UI; all writes go through _state.
     */
    val stateFlow: StateFlow<State> = _state.asStateFlow()

    init {
        // The collection runs for the view model's lifetime and feeds each QueryEvent's update
        // into dispatchUpdate. Emissions of other types are dropped.
        launch {
            freeTextController
                .getFreeTextFlow()
                .onSubscription {
                    // publish the current state, then load results for a prefilled input
                    dispatchUpdate(freeTextController.getState())
                    // prepare and the search run in a separate coroutine so onSubscription can
                    // return and collection can begin. Otherwise the events they emit would have
                    // no collector.
                    launch {
                        freeTextController.prepare()

                        // This is the restored or initial input. It is null when free text is
                        // disabled.
                        val input = _state
                            .value
                            .freeTextState
                            ?.input

                        // A blank or missing input loads nothing, so an empty keyword never
                        // searches on open.
                        if (!input.isNullOrBlank()) {
                            loadFreeTextFilters()
                        }
                    }
                }
                .filterIsInstance<QueryEvent>()
                .collect { dispatchUpdate(it.update) }
        }
    }

    /**
     * Returning null disables every free text path, since each update goes through
     * freeTextState?.copy.
     */
    private fun createInitialFreeTextState(): FreeTextState? =
        if (remoteConfig.isEnabled(FeatureFlags.DisableFreeTextFilters)) {
            null
        } else {
            // Without a stored input the field starts blank, so init skips the search.
            val initialInput = searchSessionFilterStore?.getFreeTextFilterInput(args.params) ?: ""
            FreeTextState(
                input = initialInput,
                isLoading = false,
                pillElements = listOf(),
                querySummary = null
            )
        }

    override fun onEvent(event: ViewEvent) {
        // Actions that are not FilterEvents change the filters (choosing a dropdown option closes
        // it); the common ones (back) go to the base.
        if (event !is FilterEvent) {
            // Events that are not FiltersAction, such as back, go to the base.
            if (event !is FiltersAction) return super.onEvent(event)
            // Choosing a dropdown option closes the dropdown before the change is dispatched.
            if (event is FiltersAction.OnDropdownSelectionChanged) _state.update { it.copy(openDropdownId = null) }
            // The new filter content comes back through the QueryEvent flow, not from this call.
            freeTextController.dispatch(event.toQueryAction())
            return
        }
        when (event) {
            is FilterEvent.OnDropdownDismissRequest ->
                _state.update { it.copy(openDropdownId = null) }

            is FilterEvent.OnDropdownPillClick ->
                _state.update { it.copy(openDropdownId = event.id) }

            is FilterEvent.OnFreeTextFilterClicked -> {
                trackingEvents.forScreen(tracker.screen)
                    .event(
                        "free_text_filters",
                        "tap",
                        if (event.isEnabled) {
                            "disable_matched_filter"
                        } else {
                            "enable_matched_filter"
                        }
                    )
                    .track()

                // Toggles the pill by id. The new pill list arrives later through QueryData.
                freeTextController.dispatch(
                    QueryUpdate.Action.QueryElementUpdate(event.id)
                )
            }

            is FilterEvent.OnFreeTextFilterInputChanged ->
                _state.update { state ->
                    state.copy(
                        freeTextState = state.freeTextState?.copy(input = event.input)
                    )
                }

            // Typing only edits the input, and a search happens only here. loadFreeTextFilters
            // suspends, so it runs in its own coroutine.
            FilterEvent.OnFreeTextFilterSearchClick -> {
                trackingEvents.forScreen(tracker.screen)
                    .event("free_text_filters", "tap", "submit")
                    .track()

                launch {
                    loadFreeTextFilters()
                }
            }

            is FilterEvent.OnFreeTextVisibilityChange -> launch {
                // event.it in the argument still refers to the incoming event, because the new
                // local val is not in scope until its initializer has run.
                val event = impressionHandler.handle(
                    ImpressionEvent(
                        element = "free_text_filters",
                        visibility = event.it
                    )
                )
                // The impression is tracked through the handler's returned event rather than on
                // every visibility change.
                event.send {
                    trackingEvents
                        .forScreen(tracker.screen)
                        .event("free_text_filters", "impression")
                        .track()
                }
            }

            FilterEvent.OnApplyClick -> {
                // If there is no search result, or it gives no params, the tap does nothing. The
                // screen stays open and nothing is stored.
                val query = freeTextController.getSearchResult() ?: return
                val newParams = query.toSearchParams() ?: return
                // The free text stays with the search session, for the filters opened again in it:
                // the keyword and the options of it that were turned off, which stay off there.
                _state.value.freeTextState?.let { freeText ->
                    searchSessionFilterStore?.setFreeTextFilterInput(args.params, freeText.input)
                    // Only ids of inactive pills are stored. Pills [a active, b inactive] store
                    // {b}.
                    searchSessionFilterStore?.setFreeTextSelections(args.params, freeText.pillElements.filterNot { it.isActive }.map { it.id }.toSet())
                }

                // The result is sent before the close, so it goes out while the screen is still
                // open.
                sendCommand(FilterResultCommand(FilterResult.Apply(args.filterFragmentKey, newParams)))
                sendCommand(CloseCommand())
            }

            // Clear resets the filters through the controller but keeps the typed input.
            FilterEvent.OnClearClick -> {
                trackingEvents
                    .forScreen(tracker.screen)
                    .event("filters", "filters_reset")
                    .track()

                launch {
                    // reset suspends, so it runs asynchronously. Its new content arrives through
                    // the flow, after the local collapse below.
                    freeTextController.reset()
                }

                _state.update {
                    it.copy(
                        expandedListIds = setOf(),
                        openDropdownId = null,
                    )
                }
            }

            is FilterEvent.OnListExpandClick -> {
                // Toggles membership: {a} with a gives an empty set, and {a} with b gives {a, b}.
                _state.update { state ->
                    state.copy(
                        expandedListIds =
                        if (_state.value.expandedListIds.contains(event.listId)) {
                            state.expandedListIds - event.listId
                        } else {
                            state.expandedListIds + event.listId
                        }
                    )
                }
            }

            is FilterEvent.OnFreeTextFocused -> {
                // Only gaining focus is tracked; losing focus is ignored.
                if (event.focusState.isFocused) {
                    trackingEvents.forScreen(tracker.screen)
                        .event("free_text_filters", "focus", "input_field")
                        .track()
                }
            }
        }
    }

    /**
     * Always the same error category.
     */
    fun getErrors(): ErrorCategory = errorDelegate

    private fun dispatchUpdate(update: QueryUpdate) {
        // Only QueryData changes the state; every other update is ignored. Sections are still
        // replaced when free text is disabled.
        when (update) {
            is QueryUpdate.QueryData ->
                _state.update { state ->
                    state.copy(
                        freeTextState = state.freeTextState?.copy(
                            pillElements = update.pillElements,
                            querySummary = update.querySummary
                        ),
                        filterSections = update.filterSections
                    )
                }

            else -> Unit
        }
    }

    /**
     * Marks loading, searches with the current input, then clears loading.
     */
    private suspend fun loadFreeTextFilters() {
        _state.update { state ->
            state.copy(
                freeTextState = state.freeTextState?.copy(
                    isLoading = true
                )
            )
        }
        // The finally block clears isLoading even when search throws, is cancelled, or returns
        // early.
        try {
            // With free text disabled there is nothing to search. This early return still runs the
            // finally block.
            val input = _state.value.freeTextState?.input ?: return
            freeTextController.search(input)

            // Tracked only after search returns without throwing.
            trackingEvents
                .forScreen(tracker.screen)
                .event("free_text_filters", "loaded", "matched_filters")
                .track()
        } finally {
            _state.update { state ->
                state.copy(
                    freeTextState = state.freeTextState?.copy(
                        isLoading = false
                    )
                )
            }
        }
    }
}
