/*
 * Opens the system notification settings page for this app from a fragment, an activity or a plain
 * context. All three entry points lead to one helper that builds and starts the intent.
 */
package app.notifications

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import navigation.ActivityDestination

class AppNotificationSettingsScreen : ActivityDestination() {
  override fun openFromFragment(fragment: Fragment) {
    val context = fragment.requireContext()
    openAppNotificationSettings(context)
  }

  override fun openFromActivity(activity: FragmentActivity) {
    openAppNotificationSettings(activity)
  }

  override fun openFromContext(
    context: Context,
    launcher: ActivityResultLauncher<*>
  ) {
    // The launcher is not used, so no result is returned to the caller.
    openAppNotificationSettings(context)
  }

  private fun openAppNotificationSettings(context: Context) {
    val intent = Intent().apply {
      action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }

    context.startActivity(intent)
  }
}
