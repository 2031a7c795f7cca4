/*
 * Builds the offer help screen in Compose over a DetailsHelpViewModel that the activity assembles
 * from the application's services. The view model drives the screen through two streams. stateFlow
 * gives the help items and whether chat is offered, and effects carries routes to open and errors
 * to show. Taps go back to view model methods.
 */
package com.teldevo.ui.screens.detailshelp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.R
import app.ui.compose.AppTheme
import chat.ChatController
import chat.ChatUiSessionController
import com.teldevo.MainApplication
import errors.showError
import com.teldevo.ui.screens.profile.settings.SettingsColumn
import com.teldevo.ui.screens.profile.settings.SettingsEntry
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.launch
import network.NetworkStateListener
import route.Route
import routes.OpenCustomTabRouteFactory
import ye.BookingWebService

/** An offer's help (OpenDetailsHelpRoute): its questions, the chat, the contact form or e-mail and the FAQ. */
class DetailsHelpActivity : AppCompatActivity() {
    /**
     * Created on first access and kept across configuration changes, so the tracker is injected
     * once for each view model.
     */
    private val viewModel: DetailsHelpViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                DetailsHelpViewModel(
                    BookingWebService { app.environmentSettings.baseUrl },
                    app.environmentSettings,
                    app.remoteConfig,
                    ChatUiSessionController(),
                    ChatController(app.remoteConfig),
                    FragmentHolderActivityIntentFactory(),
                    OpenCustomTabRouteFactory(app.tracker),
                    NetworkStateListener(app),
                    createSavedStateHandle(),
                ).also { it.injectTracker(app.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects for as long as the activity lives; effects that are neither a Route nor a
        // Throwable are ignored.
        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                (effect as? Route)?.open(this@DetailsHelpActivity)
                (effect as? Throwable)?.let { showError(this@DetailsHelpActivity, it) }
            }
        }
        // Tracks only on a fresh start, so a recreation after rotation is not counted again.
        if (savedInstanceState == null) viewModel.trackScreenView()
        setContent {
            AppTheme.themeWithSlots {
                val state = viewModel.stateFlow.collectAsState().value
                SettingsColumn {
                    state.helpItems.forEach { SettingsEntry(it.title, false) { viewModel.onHelpItemClicked(it) } }
                    // Chat appears only when the state offers it; the contact and FAQ entries
                    // always show.
                    if (state.showChatButton) SettingsEntry(R.string.details_help_chat, viewModel::openChat)
                    SettingsEntry(R.string.details_help_contact, viewModel::openContactUs)
                    SettingsEntry(R.string.details_help_faq, viewModel::openFaq)
                }
            }
        }
    }
}
