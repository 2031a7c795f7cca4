/*
 * Drives a feedback screen: it collects free text about one message, then shows a thank-you state
 * while the text is sent in the background. The screen state lives in a MutableStateFlow kept in
 * the SavedStateHandle, so it can be restored when the view model is rebuilt. The UI reads the
 * read-only state and passes ScreenEvent values to onEvent. A submit only acts while the content
 * is a Form with non-blank input: it takes the text, switches to ThankYou, and launches
 * sendFeedback with the messageId parsed from the route args.
 */
package com.teldevo.feature.conversation.feedback

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.tracking.TrackingScreen
import ef.Tracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import nb.BaseViewModel
import nb.ViewEvent
import sb.CloseEffect
import wa.ConversationProvider
import kotlinx.coroutines.flow.asStateFlow

class ConversationFeedbackViewModel(
    private var _tracker: Tracker,
    private val conversationProvider: ConversationProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    override val tracker: Tracker
        get() = _tracker

    private val stateFlow = persistInSavedState(MutableStateFlow(State()), "conversation_feedback_view_model_state")
    val state = stateFlow.asStateFlow()

    override val screenTracking = createScreenTracking(TrackingScreen.CONVERSATION_FEEDBACK)

    private val args = OpenConversationFeedbackRoute.parseArgs(savedStateHandle)

    /**
     * Derives isSendEnabled from the same text, so "  " gives false and "ok" gives true.
     */
    private fun updateInput(input: String) = stateFlow.update {
        it.withContent(Content.Form(input, input.isNotBlank()))
    }

    override fun onEvent(event: ViewEvent) {
        when (event) {
            ScreenEvent.BackClicked -> sendEffect(CloseEffect())
            is ScreenEvent.InputChange -> updateInput(event.input)
            ScreenEvent.SubmitClicked -> {
                (state.value.content as? Content.Form)?.let { formState ->
                    if (formState.input.isBlank()) return
                    // The text is read before updateInput("") replaces the form, so the launched
                    // send still gets it.
                    val textFeedback = formState.input
                    updateInput("")
                    // Once ThankYou is shown, later SubmitClicked events do nothing, because the
                    // cast to Form yields null.
                    stateFlow.update { it.withContent(Content.ThankYou) }
                    launch {
                        conversationProvider.sendFeedback(args.messageId, textFeedback)
                    }
                }
            }
        }
    }

    @Immutable
    sealed class Content : Parcelable {
        @Parcelize
        data class Form(
            val input: String,
            val isSendEnabled: Boolean = false,
        ) : Content()

        @Parcelize
        object ThankYou : Content()
    }

    @Parcelize
    @Immutable
    data class State(
        val content: Content = Content.Form(""),
    ) : Parcelable {
        fun withContent(content: Content) = copy(content = content)
    }

    sealed class ScreenEvent : ViewEvent() {
        object BackClicked : ScreenEvent()
        data class InputChange(val input: String) : ScreenEvent()
        object SubmitClicked : ScreenEvent()
    }
}
