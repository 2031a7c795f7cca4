/*
 * Backs the account deletion result screen by reading the success flag from the route arguments
 * and exposing it as a read-only StateFlow of State. It reports a completed or failed tracking
 * screen depending on that flag, and onClose only emits a CloseEffect. No shown method changes the
 * state after it is created.
 */
package com.teldevo.ui.screens.profile.account.deletion.result

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import af.FlexibleDatesInput
import kotlinx.coroutines.flow.StateFlow
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.profile.account.deletion.OpenAccountDeletionResultRoute
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel2
import nb.NavigationEvent
import sb.CloseEffect
import kotlinx.coroutines.flow.asStateFlow

internal class AccountDeletionResultViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {
    private val arguments = OpenAccountDeletionResultRoute.fromSavedStateHandle(savedStateHandle)
    /**
     * Seeds the state with the flag from arguments, so arguments must be declared above this line
     * or it would still be unset here.
     */
    private val stateHolder = stateFlow(FlexibleDatesInput(State(arguments.success)), "account_deletion_result_state_key")
    private val uiState = stateHolder.asStateFlow()

    fun getUiState(): StateFlow<State> = uiState

    fun onClose() {
        sendEffect(CloseEffect())
    }

    @Parcelize
    data class State(
        val success: Boolean
    ) : Parcelable

    override fun trackingEvent(): NavigationEvent? {
        // The same success flag drives both the screen content and which tracking screen is
        // reported.
        return if (arguments.success) {
            navigationEvent(TrackingScreen.ACCOUNT_DELETION_PROCESS_COMPLETE)
        } else {
            navigationEvent(TrackingScreen.ACCOUNT_DELETION_PROCESS_FAILED)
        }
    }
}
