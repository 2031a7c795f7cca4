/*
 * Collects written feedback on an AI answer and then shows a thank-you. The view model gets a
 * conversation provider built over a fresh conversation id and the session environment. The
 * Compose content renders the view model's content as a form or a thank-you text. Typing and Send
 * go back as ScreenEvents. A CloseEffect finishes the host activity.
 */
package com.teldevo.feature.conversation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.R
import app.conversation.ConversationConfig
import app.conversation.ConversationFactory
import app.conversation.ConversationId
import app.conversation.sessionEnvironment
import app.model.UuidGenerator
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.feature.conversation.feedback.ConversationFeedbackViewModel.Content
import com.teldevo.feature.conversation.feedback.ConversationFeedbackViewModel.ScreenEvent
import com.teldevo.ui.screens.profile.settings.SettingsColumn
import kotlinx.coroutines.launch
import sb.CloseEffect
import wa.ConversationProvider

/** Written feedback on an AI answer, in the fragment holder; a thank-you once it is sent. */
class ConversationFeedbackFragment : Fragment() {
    private val viewModel: ConversationFeedbackViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                // The application's environment must be set when the view model is first built, or
                // this throws.
                val environment = app.environment!!.sessionEnvironment()
                // Each new view model gets a new conversation id from UuidGenerator.
                val factory = ConversationFactory(ConversationConfig(ConversationId(UuidGenerator.newUuid)), environment)
                ConversationFeedbackViewModel(app.tracker, ConversationProvider(factory), createSavedStateHandle())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Effects are collected for the fragment's lifecycle. Only CloseEffect is acted on, and it
        // closes the whole activity, not just this fragment.
        lifecycleScope.launch { viewModel.effects.collect { if (it is CloseEffect) requireActivity().finish() } }
        // The screen view is tracked only on the first creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) viewModel.trackScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme.themeWithSlots {
                    SettingsColumn {
                        // The state is collected inside the composition, so every change of
                        // content recomposes this branch.
                        when (val content = viewModel.state.collectAsState().value.content) {
                            is Content.Form -> {
                                // Every keystroke goes to the view model as InputChange. The field
                                // shows content.input, so what is typed appears only once the view
                                // model has updated its state.
                                OutlinedTextField(content.input, { viewModel.onEvent(ScreenEvent.InputChange(it)) }, label = { Text(stringResource(R.string.conversation_feedback_hint)) })
                                // Whether Send can be pressed is decided by the view model through
                                // isSendEnabled.
                                Button({ viewModel.onEvent(ScreenEvent.SubmitClicked) }, enabled = content.isSendEnabled) {
                                    Text(stringResource(R.string.conversation_feedback_send))
                                }
                            }
                            // Once the content is ThankYou, the form is gone, with no field or
                            // button left.
                            Content.ThankYou -> Text(stringResource(R.string.conversation_feedback_thanks))
                        }
                    }
                }
            }
        }
}
