package bookings

import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.main.MainActivity
import route.Route

/**
 * Opens the bookings tab of the main screen; with [clearTop] the screens above it are closed.
 */
class OpenBookingsRoute(private val clearTop: Boolean) : Route {
    override fun open(activity: FragmentActivity) {
        val intent = MainActivity.newIntent(activity).putExtra(MainActivity.EXTRA_TAB, "bookings")
        if (clearTop) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }
}
