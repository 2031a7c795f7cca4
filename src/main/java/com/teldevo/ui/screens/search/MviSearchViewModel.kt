/*
 * Keeps a single navigation flag for the search screen in a state store registered under a fixed
 * saved-state key, and exposes that store as a read-only flow. markNavigationHandled sets the flag
 * in the stored State and in a separate field, and isNavigationHandled answers from that field.
 */
package com.teldevo.ui.screens.search

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.parcelize.Parcelize
import statestore.MutableStateStore
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.BaseViewModel2
import viewmodel.ScreenTracking

class MviSearchViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(savedStateHandle) {

    /**
     * The store is registered with the base class under this key, so its State can be saved and
     * restored with the SavedStateHandle.
     */
    private val stateStore = registerSavedState(
        MutableStateStore(State()),
        "mviSearchViewModelState",
    )

    val state = stateStore.asStateFlow()

    /**
     * Changes the stored State and the navigationHandled field.
     */
    fun markNavigationHandled() {
        stateStore.update { it.copy(isNavigationHandled = true) }
        navigationHandled = true
    }

    override fun trackingScreen(): ScreenTracking = createScreenTracking(TrackingScreen.UNKNOWN)

    /**
     * This is a plain field kept apart from the State, and isNavigationHandled returns it rather
     * than reading the store.
     */
    private var navigationHandled = false

    override fun isNavigationHandled(): Boolean = navigationHandled

    @Parcelize
    data class State(val isNavigationHandled: Boolean = false) : Parcelable

    companion object
}
