/*
 * Drives the account deletion survey: it loads reasons from DeletionReasonsProvider into a
 * StateFlow of State, lets the user pick one reason and type free text, and keeps ctaEnabled in
 * step with whether the pick is valid. onNext checks the selection again, sends two tracking
 * events and then a NavigateToResultEffect. onReasonSelected has to run before onUserInputChanged,
 * which needs a selected reason.
 */
package com.teldevo.ui.screens.profile.account.deletion.survey

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import af.FlexibleDatesInput
import kotlinx.coroutines.flow.StateFlow
import com.teldevo.shared.common.tracking.TrackingScreen
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel2
import nb.NavigationEvent
import sb.CloseEffect
import tk.NavigateToResultEffect
import wk.DeletionReasonsProvider
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ye.DialogHolderClassProvider
import ye.FragmentHolderActivityIntentFactory

class AccountDeletionSurveyViewModel(
    private val reasonsProvider: DeletionReasonsProvider,
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val dialogHolderFragmentClassProvider: DialogHolderClassProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(savedStateHandle) {
    private val initialTrackingEvent = navigationEvent(TrackingScreen.ACCOUNT_DELETION_SURVEY)
    private val stateHolder = stateFlow(FlexibleDatesInput(State()), "account_deletion_survey_state")
    private val uiState = stateHolder.asStateFlow()

    init {
        ensureReasonsLoaded()
    }

    private fun ensureReasonsLoaded() {
        // Reasons are fetched only while the list is empty, so a state that already holds reasons
        // is kept rather than reloaded.
        if (stateHolder.value.list.isEmpty()) {
            val reasons = reasonsProvider.getReasons()

            stateHolder.value = State(list = reasons)
        }
    }

    fun getUiState(): StateFlow<State> = uiState

    fun onClose() {
        sendEffect(CloseEffect())
    }

    fun onNext() {
        val state = stateHolder.value
        // Uses the first selected reason that passes validation; if there is none, onNext sends
        // nothing.
        val selectedReason = state.list.find { it.isSelected && isReasonValid(it, state.userInput) }
        if (selectedReason != null) {
            tracker.events().eventWithValue(
                "account_deletion_survey",
                "tap",
                selectedReason.value,
                if (selectedReason.hasInput) state.userInput else null
            ).send()

            tracker.events().event(
                "account_deletion_survey",
                "tap",
                "next"
            ).send()

            sendEffect(
                NavigateToResultEffect(fragmentHolderActivityIntentFactory, dialogHolderFragmentClassProvider)
            )
        }
    }

    fun onReasonSelected(reason: DeletionReason) {
        val reasons = stateHolder.value.list.map {
            // Selection is matched by value, so every reason with the tapped value is marked and
            // all others are cleared.
            it.copy(isSelected = it.value == reason.value)
        }
        stateHolder.update { state ->
            State(
                list = reasons,
                ctaEnabled = isReasonValid(reason, state.userInput),
                userInput = state.userInput
            )
        }
    }

    fun onUserInputChanged(userInput: String) {
        stateHolder.update { prevState ->
            prevState.copy(
                ctaEnabled = isReasonValid(prevState.list.first { it.isSelected }, userInput),
                userInput = userInput
            )
        }
    }

    private fun isReasonValid(reason: DeletionReason, input: String?): Boolean {
        // True unless the reason takes input and the input is empty; reasons without input are
        // always valid.
        return !(reason.hasInput && !isInputNonEmpty(input))
    }

    // A missing input counts as valid; only an empty one does not.
    private fun isInputNonEmpty(input: String?): Boolean {
        return input == null || input.isNotEmpty()
    }

    @Parcelize
    data class State(
        val list: List<DeletionReason> = emptyList(),
        val ctaEnabled: Boolean = false,
        val userInput: String = ""
    ) : Parcelable

    override fun trackingEvent(): NavigationEvent? {
        return initialTrackingEvent
    }
}
