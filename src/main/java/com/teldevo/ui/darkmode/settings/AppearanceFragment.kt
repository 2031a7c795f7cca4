/*
 * Shows the theme choices as a Compose settings list and passes each tap to the view model. It
 * also closes the screen when the view model emits a CloseEffect and tracks one screen view per
 * new screen. The view model reads and writes the theme through the "app_theme" preferences file.
 */
package com.teldevo.ui.darkmode.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringArrayResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.R
import com.teldevo.MainApplication
import com.teldevo.ui.screens.profile.settings.SettingsColumn
import com.teldevo.ui.screens.profile.settings.SettingsEntry
import kotlinx.coroutines.launch
import sb.CloseEffect
import te.AppThemeInteractor

/** The appearance setting: light, dark or as the system is set. */
class AppearanceFragment : Fragment() {
    /**
     * The factory runs only when the fragment's ViewModelStore has no such model, so the model,
     * and its tracker, survive configuration changes.
     */
    private val viewModel: AppearanceViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = MainApplication.instance
                // The same preferences file name is used by the comparison screen and the order
                // confirmation, so all three see the same stored theme.
                AppearanceViewModel(AppThemeInteractor(app.getSharedPreferences(THEME_SETTINGS, Context.MODE_PRIVATE)), createSavedStateHandle())
                    .apply { injectTracker(app.tracker) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected on the fragment's lifecycle, not the view's, so a close is handled even
        // without a view. Effects other than CloseEffect are ignored.
        lifecycleScope.launch { viewModel.effects.collect { if (it is CloseEffect) parentFragmentManager.popBackStack() } }
        // A recreated fragment has a saved state, so the view is tracked once and not again after
        // rotation.
        if (savedInstanceState == null) viewModel.trackScreenView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Labels are picked by the theme's ordinal, so the array must list them in the
                // same order as the theme enum.
                val labels = stringArrayResource(R.array.app_theme_labels)
                SettingsColumn {
                    viewModel.state.collectAsState().value.items.forEach { item ->
                        SettingsEntry(labels[item.theme.ordinal], item.isSelected) { viewModel.onThemeSelected(item.theme) }
                    }
                }
            }
        }

    companion object {
        const val THEME_SETTINGS = "app_theme"
    }
}
