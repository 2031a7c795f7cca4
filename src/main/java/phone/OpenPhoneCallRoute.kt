package phone

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import route.Route

/** Opens the dialer with the number filled in; the user places the call. */
class OpenPhoneCallRoute(private val phone: String) : Route {
    override fun open(activity: FragmentActivity) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }
}
