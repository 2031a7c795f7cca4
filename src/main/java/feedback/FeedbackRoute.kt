package feedback

import android.content.Intent
import android.net.Uri
import app.R
import route.Route

/** Opens an e-mail to the app's feedback address in the user's mail app. */
object FeedbackRoute {
    fun create(): Route = Route { activity ->
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.cfg_feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
