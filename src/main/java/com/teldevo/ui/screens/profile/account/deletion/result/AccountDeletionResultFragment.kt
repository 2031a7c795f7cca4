/*
 * Shows whether an account deletion succeeded, using the shared DeleteAccountScreen, and closes
 * the hosting activity when told to. The view model comes from viewModels through a factory that
 * hands it the saved-state handle and the app tracker. Its UI state's success flag picks between
 * the "done" and the "failed" title and body strings. The close action goes to onClose, and a
 * CloseEffect arriving on the effects flow finishes the activity.
 */
package com.teldevo.ui.screens.profile.account.deletion.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.settings.deleteaccount.DeleteAccountScreen
import app.settings.deleteaccount.DeleteAccountState
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import kotlinx.coroutines.launch
import sb.CloseEffect

/** The account deletion's result, in the fragment holder; closing it ends the holder. */
class AccountDeletionResultFragment : Fragment() {
    private val viewModel: AccountDeletionResultViewModel by viewModels {
        viewModelFactory {
            // createSavedStateHandle supplies the fragment's arguments and saved state to the
            // model; the tracker is injected after construction.
            initializer { AccountDeletionResultViewModel(createSavedStateHandle()).apply { injectTracker(MainApplication.instance.tracker) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in the fragment's lifecycleScope, so collection ends when the fragment is
        // destroyed; effects other than CloseEffect are ignored.
        lifecycleScope.launch { viewModel.effects.collect { if (it is CloseEffect) requireActivity().finish() } }
        // Only on a fresh creation, so a configuration change or process restore does not count a
        // second screen view.
        if (savedInstanceState == null) viewModel.trackScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme.themeWithSlots {
                    val success = viewModel.getUiState().collectAsState().value.success
                    DeleteAccountScreen(
                        DeleteAccountState(
                            stringResource(if (success) R.string.account_deletion_done else R.string.account_deletion_failed),
                            stringResource(if (success) R.string.account_deletion_done_body else R.string.account_deletion_failed_body),
                        ),
                        viewModel::onClose,
                    )
                }
            }
        }
}
