package notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.notifications.AppNotificationSettingsScreen

/**
 * Asks for the permission to post notifications on the given activity: from Android 13 on, while
 * it is not granted, the system dialog asks the user. Otherwise (before Android 13 the permission
 * comes with the install) notifications can only be turned on in the app's notification settings,
 * which open.
 */
class NotificationPermissionActivityAction {
    fun run(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        } else {
            AppNotificationSettingsScreen().openFromActivity(activity)
        }
    }

    companion object {
        const val REQUEST_CODE = 4201
    }
}

/** The same action under the name the screens inject it by. */
typealias NotificationPermissionAction = NotificationPermissionActivityAction
