/*
 * Backs the guests filter screen, which edits guest-related search params and returns them to the
 * caller as a result. Filters come from the route arguments or, when those are absent, are fetched
 * from WebService. Either way they are handed to FilterManager, whose searchParamsFlow is
 * collected and merged into the persisted State. The pets value is kept separately in
 * State.petsAllowed and reapplied on every merge. applyGuests tracks the action, sends a result
 * event and closes the screen unless this is a new search.
 */
package com.teldevo.ui.screens.guests

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.errors.exceptions.CategorizedException
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsEditor
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory
import ef.Tracker
import ef.TrackingHelper
import gm.ErrorService
import gm.RetryListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.parcelize.Parcelize
import lj.GuestsArgs
import lj.ResultRouteEvent
import nb.BaseViewModel2
import nb.NavigationEvent
import qg.FilterManager
import sb.CloseEffect
import we.ErrorTracking
import kotlinx.coroutines.flow.asStateFlow
import ye.WebService

private const val GUESTS_STATE_NAME = "guests_state"

class DefaultGuestsViewModel(
    private var _tracker: Tracker,
    private val webService: WebService,
    private val errorService: ErrorService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {

    private val arguments = GuestsArgs.resolver.resolve(savedStateHandle)
    private var filters = arguments.filters
    private val stateFlow = MutableStateFlow(
        State(
            searchParams = SearchFiltersParams(arguments.searchParams.toMap())
        )
    ).persistState(GUESTS_STATE_NAME)
    /**
     * Declared after arguments because getTrackingSource reads it, and Kotlin initializes
     * properties in declaration order.
     */
    val filterManager = FilterManager(tracking(), getTrackingSource())

    val state: StateFlow<State>
        get() = stateFlow.asStateFlow()

    /**
     * Runs after the property initializers, so filterManager and stateFlow already exist here.
     * When the arguments carry filters, nothing is fetched. Otherwise loadFilters sets isLoading
     * and fetches the filters for the initial searchParams.
     */
    init {
        val currentFilters = filters
        if (currentFilters != null) {
            filterManager.setFilters(currentFilters)
            updatePetsState(filters)
        } else {
            loadFilters(state.value.searchParams)
        }

        // Each emission from FilterManager is merged into state through updateSearchParams for as
        // long as this launch runs.
        launch {
            filterManager.searchParamsFlow().collect { updateSearchParams(it) }
        }
    }

    override val tracker: Tracker get() = _tracker

    override val trackingScreen: NavigationEvent
        get() = trackingScreen(TrackingScreen.PERSONS_FILTERS)

    /**
     * Searches the sorted property values for the entry whose value is pets_allowed. It returns
     * null when filters, properties or that entry is missing.
     */
    private fun findPetsAllowedValue(filters: Filters?): Value? {
        val values = filters?.properties?.values?.sorted ?: return null

        return values.find { it.value == "pets_allowed" }
    }

    private fun getTrackingSource(): String {
        return if (arguments.searchOrigin == SearchOrigin.WISHLIST) {
            "wishlist"
        } else {
            "filters"
        }
    }

    /**
     * On success, applyFiltersResult clears isLoading after the filters are set. Only the error
     * path clears it here, before showing the error.
     */
    private fun loadFilters(searchParams: SearchParams) {
        stateFlow.update { it.copy(isLoading = true) }
        launch {
            try {
                val filtersResult = webService.fetchFilters(searchParams).await()
                applyFiltersResult(filtersResult)
            } catch (error: Exception) {
                stateFlow.update { it.copy(isLoading = false) }
                showError(error)
            }
        }
    }

    /**
     * Reports a warning categorized under the filters source, then passes the error to
     * ErrorService with a retry that calls reload using the current searchParams from state.
     */
    private fun showError(error: Throwable) {
        CategorizedException
            .warningBuilder(error)
            .withCategory(ErrorTracking.forSource("filters"))
            .report()
        errorService.handle(error, object : RetryListener {
            override fun retry() {
                reload()
            }
        })
    }

    /**
     * Filters go to FilterManager first, then petsAllowed is derived, the filters field is
     * replaced, and loading ends last.
     */
    private fun applyFiltersResult(result: FiltersResult) {
        filterManager.setFilters(result.filters)
        updatePetsState(result.filters)
        filters = result.filters
        stateFlow.update { it.copy(isLoading = false) }
    }

    private fun reload() {
        loadFilters(state.value.searchParams)
    }

    private fun updatePetsState(filters: Filters?) {
        // An active pets filter leaves the current pets value untouched
        if (filters?.pets?.active == true) return

        // For example, if the pets filter is inactive and properties contain pets_allowed, that
        // Value is stored. If there is no such entry, null is stored.
        stateFlow.update { it.copy(petsAllowed = findPetsAllowedValue(filters)) }
    }

    /**
     * Updates the property only when petsAllowed is set, using that Value's current isActive. It
     * returns the receiver so the call can sit inside the editor chain.
     */
    private fun SearchParamsEditor.applyPets(): SearchParamsEditor {
        stateFlow.value.petsAllowed?.let { value ->
            updateProperty(value.value, value.isActive)
        }
        return this
    }

    /**
     * Only the listed keys are copied from the incoming params, and every other key already in
     * state is kept. removeGuestsDefaults then runs, and the stored pets value is reapplied, so it
     * is written again on each FilterManager emission.
     */
    private fun updateSearchParams(searchParams: SearchParams) {
        stateFlow.update {
            it.copy(
                searchParams = it.searchParams.edit()
                    .copyParams(
                        searchParams,
                        SearchParamsKey.ADULTS,
                        SearchParamsKey.CHILDREN,
                        SearchParamsKey.CHILDREN_AGES,
                        SearchParamsKey.BEDROOMS,
                        SearchParamsKey.BATHROOMS,
                        SearchParamsKey.PETS
                    )
                    .removeGuestsDefaults()
                    .applyPets()
                    .toSearchParams()
            )
        }
    }

    /**
     * A new search tracks under front_door, adds an entry event and sends no CloseEffect.
     * Otherwise the event uses the tracking source, and CloseEffect follows the result event.
     */
    fun applyGuests() {
        if (arguments.isNewSearch) {
            tracking().events().track("front_door", "persons_apply").send()
            TrackingHelper.trackEntry(tracking(), trackingScreen.screen(), arguments.searchOrigin)
        } else {
            tracking().events().track(getTrackingSource(), "persons_apply").send()
        }
        navigate(ResultRouteEvent(
            GuestsResultRouteFactory.Arguments(state.value.searchParams, arguments.searchOrigin, arguments.resultKey)
        ))
        if (!arguments.isNewSearch) {
            navigate(CloseEffect())
        }
    }

    fun closeGuests() {
        tracking().events().track(getTrackingSource(), "persons_close").send()
    }

    /**
     * isActive is set on the Value before buildParams is called, and the params it returns are
     * merged through updateSearchParams before the toggle is tracked.
     */
    fun onFilterToggled(value: Value, isActive: Boolean) {
        value.isActive = isActive
        val action = if (isActive) "filter_select" else "filter_remove"
        updateSearchParams(filterManager.buildParams())
        tracking().events()
            .trackWithProperty(getTrackingSource(), action, "properties", value.value).send()
    }

    /**
     * Registered with persistState under GUESTS_STATE_NAME. isLoading and petsAllowed start as
     * false and null, while searchParams has no default and must always be supplied.
     */
    @Parcelize
    data class State(
        val isLoading: Boolean = false,
        val petsAllowed: Value? = null,
        val searchParams: SearchParams
    ) : Parcelable

    companion object Creator
}
