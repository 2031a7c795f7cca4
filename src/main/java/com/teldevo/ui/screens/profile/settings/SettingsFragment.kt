/*
 * Shows the settings list over the profile and holds the composables the settings screens share.
 * SettingsFragment gets its SettingsViewModel from viewModels, opens every Route the model emits,
 * and tracks one screen view per fresh creation. Settings picks its entries from the model's state
 * for account deletion and from the session for sign-in. Currency and appearance are shown in the
 * profile through showInProfile; notifications open their own activity. SettingsColumn and
 * SettingsEntry give each settings page the same padded column on the theme background and the
 * same full-width rows.
 */
package com.teldevo.ui.screens.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.createSavedStateHandle
import actions.showInProfile
import app.R
import com.teldevo.MainApplication
import com.teldevo.ui.darkmode.settings.AppearanceFragment
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.launch
import route.Route
import signup.SignUpDialogFragment
import ye.DialogHolderClassProvider

/** The settings screen over the profile: currency, language, appearance, notifications and the account. */
class SettingsFragment : Fragment() {
    private val viewModel: SettingsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                SettingsViewModel(
                    app.userSession, app.remoteConfig, FragmentHolderActivityIntentFactory(),
                    DialogHolderClassProvider(SignUpDialogFragment::class), createSavedStateHandle(),
                ).apply { injectTracker(app.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Effects that are not a Route are ignored; collection ends with the fragment's
        // lifecycleScope.
        lifecycleScope.launch { viewModel.effects.collect { (it as? Route)?.open(requireActivity()) } }
        // Skipped on restore, so a recreated fragment does not count a second screen view.
        if (savedInstanceState == null) viewModel.trackScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { Settings(viewModel) } }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}

@Composable
private fun Settings(viewModel: SettingsViewModel) {
    val state by viewModel.state.collectAsState()
    // The composition's context must be a FragmentActivity, otherwise this cast throws.
    val activity = androidx.compose.ui.platform.LocalContext.current as androidx.fragment.app.FragmentActivity
    SettingsColumn {
        SettingsEntry(R.string.settings_currency) { showInProfile(activity, CurrencyListFragment()) }
        SettingsEntry(R.string.settings_language) { viewModel.openLanguageSettings() }
        SettingsEntry(R.string.settings_appearance) { showInProfile(activity, AppearanceFragment()) }
        SettingsEntry(R.string.settings_notifications) { activity.startActivity(NotificationContainerActivity.newIntent(activity)) }
        // The session is read when Settings composes, so sign-out shows only if the user is logged
        // in at that moment.
        if (MainApplication.instance.userSession.isLoggedIn) SettingsEntry(R.string.profile_sign_out) { viewModel.openSignOutDialog() }
        // Account deletion is listed only when the model's state enables it.
        if (state.isAccountDeletionEnabled) SettingsEntry(R.string.settings_delete_account) { viewModel.openDeleteAccountDialog() }
    }
}

/** A settings screen's page: opaque, so it covers the profile under it. */
@Composable
internal fun SettingsColumn(content: @Composable () -> Unit) {
    // The theme background under the content is what makes the page opaque over the profile.
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).clickable(enabled = false) {}.padding(16.dp)) {
        content()
    }
}

@Composable
internal fun SettingsEntry(label: Int, onClick: () -> Unit) = SettingsEntry(stringResource(label), false, onClick)

@Composable
internal fun SettingsEntry(label: String, selected: Boolean, onClick: () -> Unit) {
    // A selected entry is shown with a check mark before its label.
    Text(
        if (selected) "✓ $label" else label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
    )
}
