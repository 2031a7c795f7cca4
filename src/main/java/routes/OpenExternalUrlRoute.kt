package routes

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import route.Route

/** Opens a link outside the app in the app the system picks for it. */
class OpenExternalUrlRoute(private val uri: Uri) : Route {
    override fun open(activity: FragmentActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
