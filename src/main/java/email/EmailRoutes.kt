package email

import androidx.annotation.StringRes
import route.Route

/** E-mail routes under the names the screens open them by. */
object EmailRoutes {
    /** A contact e-mail to [to], copied to [cc], without a subject. */
    class ContactEmailRoute(@StringRes to: Int, @StringRes cc: Int) : Route by EmailRequest.Contact(to, cc, null)
}
