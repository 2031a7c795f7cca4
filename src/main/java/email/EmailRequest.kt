package email

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import route.Route

/** An e-mail the user writes in the mail app the system picks. */
sealed class EmailRequest : Route {
    /** To the address [to], copied to [cc] (both string resources), with an optional [subject]. */
    class Contact(@StringRes val to: Int, @StringRes val cc: Int, val subject: String?) : EmailRequest() {
        override fun open(activity: FragmentActivity) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(to)))
                .putExtra(Intent.EXTRA_CC, arrayOf(activity.getString(cc)))
            subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }
}
