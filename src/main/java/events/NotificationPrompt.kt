package events

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import notifications.NotificationPermissionActivityAction
import route.Route

/**
 * Asks the user to turn on notifications, once notifications are off for the app; turning them on
 * asks for the permission (or opens the app's notification settings).
 */
class NotificationPrompt(private val action: NotificationPermissionActivityAction = NotificationPermissionActivityAction()) : Route {
    override fun open(activity: FragmentActivity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_notifications_alert_title)
            .setMessage(R.string.app_notifications_alert_text)
            .setPositiveButton(R.string.app_notifications_alert_enable) { _, _ -> action.run(activity) }
            .setNegativeButton(R.string.app_notifications_alert_dismiss, null)
            .show()
    }
}
