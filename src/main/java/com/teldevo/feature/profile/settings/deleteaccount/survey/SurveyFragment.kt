/*
 * Shows the account deletion survey: a title, one selectable entry per reason in the view model's
 * UI state, a free-text field while a selected reason takes input, and a next button whose enabled
 * state comes from the UI state. User actions go straight to AccountDeletionSurveyViewModel, and
 * its effects come back through one collector started in onCreate: a CloseEffect finishes the host
 * activity, a Route opens from it, and any other effect is dropped. The screen view is tracked
 * only on a fresh creation, not after recreation from saved state.
 */
package com.teldevo.feature.profile.settings.deleteaccount.survey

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
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.ui.screens.profile.account.deletion.survey.AccountDeletionSurveyViewModel
import com.teldevo.ui.screens.profile.settings.SettingsColumn
import com.teldevo.ui.screens.profile.settings.SettingsEntry
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.launch
import route.Route
import sb.CloseEffect
import signup.SignUpDialogFragment
import wk.DeletionReasonsProvider
import ye.DialogHolderClassProvider

/** Why the user deletes the account: one reason, in the user's words where it asks for them. */
class SurveyFragment : Fragment() {
    /**
     * The view model gets its collaborators and the fragment's SavedStateHandle here; the tracker
     * is injected inside the initializer, so the instance already has it when first handed out.
     */
    private val viewModel: AccountDeletionSurveyViewModel by viewModels {
        viewModelFactory {
            initializer {
                AccountDeletionSurveyViewModel(
                    DeletionReasonsProvider(MainApplication.instance), FragmentHolderActivityIntentFactory(),
                    DialogHolderClassProvider(SignUpDialogFragment::class), createSavedStateHandle(),
                ).apply { injectTracker(MainApplication.instance.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs in the fragment's lifecycleScope rather than the view's, so effects are
        // handled from onCreate until the fragment is destroyed, even while no view exists.
        lifecycleScope.launch {
            viewModel.effects.collect {
                if (it is CloseEffect) requireActivity().finish() else (it as? Route)?.open(requireActivity())
            }
        }
        if (savedInstanceState == null) viewModel.trackScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme.themeWithSlots {
                    // collectAsState recomposes the whole column whenever the view model emits a
                    // new UI state.
                    val state = viewModel.getUiState().collectAsState().value
                    SettingsColumn {
                        Text(stringResource(R.string.app_settings_account_delete_title))
                        state.list.forEach { reason -> SettingsEntry(reason.value, reason.isSelected) { viewModel.onReasonSelected(reason) } }
                        // The text field appears only while some selected reason has hasInput; for
                        // other selections state.userInput stays hidden.
                        if (state.list.any { it.isSelected && it.hasInput }) {
                            OutlinedTextField(state.userInput, viewModel::onUserInputChanged, label = { Text(stringResource(R.string.account_deletion_other_hint)) })
                        }
                        Button(viewModel::onNext, enabled = state.ctaEnabled) { Text(stringResource(R.string.account_deletion_next)) }
                    }
                }
            }
        }
}
