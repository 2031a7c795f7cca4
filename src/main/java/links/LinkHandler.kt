package links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Where a link tapped in an in-app page opens: web pages stay in the page, other links (mail,
 * phone, the app's own scheme) go to the app that takes them.
 */
class LinkHandler {
    /** True when the link was handed on, so the page does not load it itself. */
    fun handle(activity: Activity, uri: Uri): Boolean {
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app takes the link: the page stays as it is.
        }
        return true
    }
}
