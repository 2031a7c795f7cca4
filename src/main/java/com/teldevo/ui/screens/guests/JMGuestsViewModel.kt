/*
 * A view model that lets the user pick guests and hands the choice back to the screen that opened
 * it. It reads the launch arguments from the saved state. It builds a persisted state flow and a
 * GuestsFilter seeded with the incoming guests. The init block then merges each filter emission
 * into that state. applySearch records the apply event, sends the current search params with the
 * caller's resultKey, and closes the screen.
 */
package com.teldevo.ui.screens.guests

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenJmGuestsForResultRouteFactory

import ef.Tracker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import lj.GuestsArgsFactory
import lj.JmGuestsResultRoute

import nb.BaseViewModel2

import qg.GuestsFilter

import sb.CloseEffect

import kotlinx.coroutines.flow.asStateFlow

internal open class JMGuestsViewModel(
    _tracker: Tracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(savedStateHandle) {

    override var tracker: Tracker = _tracker

    @Parcelize
    data class State(
        val isLoading: Boolean = false,
        val searchParams: SearchParams,
        val guests: Guests,
    ) : Parcelable

    /**
     * Read once at construction. They seed the initial state, and their resultKey is what
     * applySearch uses to address the result.
     */
    private val arguments: OpenJmGuestsForResultRouteFactory.Arguments =
        GuestsArgsFactory.fromSavedState(savedStateHandle)
    /**
     * The incoming params are copied into a SearchFiltersParams through toMap, and isLoading
     * starts false. The flow is wrapped by persistState under the key jm_guests_state.
     */
    private val state = persistState(
        MutableStateFlow(
            State(
                searchParams = SearchFiltersParams(arguments.searchParams.toMap()),
                guests = arguments.guests,
            )
        ),
        "jm_guests_state",
    )
    /**
     * Declared after state because it reads state.value.guests while being built; placed above
     * state, that property would not yet be initialised here.
     */
    private val filter: GuestsFilter = GuestsFilter(
        tracker = screenTracker,
        guests = state.value.guests,
        filterName = "jm_persons_filter",
    )

    init {
        launch {
            // Only the four guest keys are overwritten in the existing params, so every other
            // search key passes through unchanged. Guests comes from the filter's current value,
            // not from the emitted params.
            filter.searchParamsFlow
                .collect { params ->
                    // Keep the loading flag, take the guest-related params from the filter
                    state.update { state ->
                        state.copy(
                            searchParams = state.searchParams.edit()
                                .copyParams(
                                    params,
                                    SearchParamsKey.ADULTS,
                                    SearchParamsKey.CHILDREN,
                                    SearchParamsKey.CHILDREN_AGES,
                                    SearchParamsKey.PETS,
                                ).toSearchParams(),
                            guests = filter.currentGuests(),
                        )
                    }
                }
        }
    }

    fun getFilter() = filter
    fun getStateFlow(): StateFlow<State> = state.asStateFlow()

    /**
     * The result route is sent before CloseEffect, so the caller receives the params tied to its
     * resultKey ahead of the close.
     */
    fun applySearch() {
        screenTracker.newEvent()
            .withCategoryAndAction("jm_persons_filter", "apply")
            .send()

        sendEvent(
            JmGuestsResultRoute(
                JmGuestsResultRouteFactory.Arguments(
                    state.value.searchParams,
                    arguments.resultKey,
                )
            )
        )
        sendEvent(CloseEffect())
    }

    override fun getScreenInfo() =
        projectScreenInfo(TrackingScreen.JM_PERSONS_FILTERS)

    companion object
}
