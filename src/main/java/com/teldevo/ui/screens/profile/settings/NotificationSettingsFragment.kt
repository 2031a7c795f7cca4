/*
 * Shows the notification settings as a Compose list: a push entry marked when the system lets the
 * app notify, and an account deletion entry. Taps go to NotificationsViewModel, and the fragment
 * turns its view events into navigation. ToggleNotification opens the app's notification page in
 * the system settings, and DeleteAccount opens the deletion survey through the fragment holder.
 * The mark is read again in onResume, so coming back from the system settings shows the current
 * value.
 */
package com.teldevo.ui.screens.profile.settings

import actions.DeleteAccount
import actions.ToggleNotification
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import app.R
import app.notifications.AppNotificationSettingsScreen
import app.profile.survey.SurveyDestination
import app.ui.compose.AppTheme
import base.StepFragment
import com.teldevo.MainApplication
import fragmentholder.FragmentHolderActivityIntentFactory
import settingsui.NotificationItem

/**
 * The notification settings: whether the app may notify (switched in the system's settings for
 * the app) and the way to delete the account.
 */
class NotificationSettingsFragment : StepFragment() {
    /**
     * Created in onCreate; the composed content and the lifecycle forwards rely on it.
     */
    private lateinit var viewModel: NotificationsViewModel

    /** Whether the system lets the app notify, read again at each return to the screen. */
    private val notificationsEnabled = mutableStateOf(false)

    /**
     * A fixed answer for the step host: no unsaved changes and no back step. It is independent of
     * NotificationsViewModel.
     */
    override fun getViewModel(): StepViewModel = object : StepViewModel {
        override fun hasUnsavedChanges() = false

        override fun canGoBack() = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = NotificationsViewModel(MainApplication.instance.tracker)
        // Events other than the two handled kinds fall through the when and are ignored.
        viewModel.viewEvents().compose(viewModel.bindToLifecycle()).subscribe { event ->
            when (event) {
                is ToggleNotification -> AppNotificationSettingsScreen().openFromFragment(this)
                is DeleteAccount -> SurveyDestination(FragmentHolderActivityIntentFactory()).open(requireActivity())
            }
        }
        viewModel.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                AppTheme.themeWithSlots {
                    // Rebuilt on every recomposition. Reading notificationsEnabled.value here is
                    // what makes the content recompose when onResume changes it.
                    val item = NotificationItem(
                        "push", stringResource(R.string.settings_notifications),
                        notificationsEnabled.value,
                    )
                    SettingsColumn {
                        // The entry gets a check mark when the item is enabled; a tap hands the
                        // item to the view model.
                        SettingsEntry(item.title, item.enabled.get()) { viewModel.onNotificationToggled(item) }
                        SettingsEntry(R.string.settings_delete_account) { viewModel.onDeleteAccountClicked() }
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Only the system knows this value, and the user can change it there while away from the
        // app, so it is read on every resume.
        notificationsEnabled.value = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        viewModel.onResume()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * A shared factory instance for callers that create the fragment through Factory.
         */
        val factory = Factory()
    }

    class Factory {
        fun create() = NotificationSettingsFragment()
    }
}
