package update

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import route.Route

/** Tells the user a new version is out and opens the app's store page on request. */
class UpdateDialog : Route {
    override fun open(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.app_update_message)
            .setPositiveButton(R.string.app_update_button) { _, _ ->
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")),
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
