/*
 * Starts MainActivity as the root of a fresh task, clearing the existing one.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.main.MainActivity
import destination.ActivityDestination

class MainActivityLauncher : ActivityDestination() {
    override fun launch(activity: FragmentActivity) {
        val intent = MainActivity.newIntent(activity)
        // Assigning flags replaces any flags set by newIntent rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
