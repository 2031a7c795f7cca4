/*
 * Turns the notification screen's actions into events: a toggle sends ToggleNotification carrying
 * the item, and the delete-account action sends DeleteAccount, leaving handling to whoever
 * observes them.
 */
package com.teldevo.ui.screens.profile.settings

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.TrackScreen
import tracking.Tracker
import base.BaseViewModel
import actions.DeleteAccount
import actions.ToggleNotification
import settingsui.NotificationItem

@TrackScreen(TrackingScreen.NOTIFICATION_SETTINGS)
class NotificationsViewModel(
    tracker: Tracker
) : BaseViewModel(tracker) {

    fun onNotificationToggled(item: NotificationItem) {
        sendEvent(ToggleNotification(item))
    }

    fun onDeleteAccountClicked() {
        sendEvent(DeleteAccount())
    }
}
