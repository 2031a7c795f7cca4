package permissions

import actions.ActivityActionHandler
import androidx.fragment.app.FragmentActivity
import notifications.NotificationPermissionActivityAction
import route.Route

/**
 * Asks for the notification permission on the activity the user sees when the route opens (or the
 * next one to resume), through [activityActionHandler].
 */
class RequestNotificationsPermission(
    private val activityActionHandler: ActivityActionHandler,
    private val action: NotificationPermissionActivityAction,
) : Route {
    override fun open(activity: FragmentActivity) {
        activityActionHandler.withActivity { action.run(this) }
    }
}
