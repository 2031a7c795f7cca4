package sb

import androidx.fragment.app.FragmentActivity
import route.Route

/** Closes the screen that sends it: the activity that hosts it finishes. */
class CloseEffect : Route {
    override fun open(activity: FragmentActivity) {
        activity.finish()
    }
}
