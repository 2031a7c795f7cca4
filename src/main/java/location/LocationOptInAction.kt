package location

import activityaction.ActivityActionHandler
import androidx.fragment.app.FragmentActivity
import braze.RequestBrazeLocationActivityAction
import route.Route

/** The location opt-in a link asks for: the location request runs on the activity the user sees. */
class LocationOptInAction(
    private val activityActionHandler: ActivityActionHandler,
    private val requestBrazeLocationActivityAction: RequestBrazeLocationActivityAction,
) : Route {
    override fun open(activity: FragmentActivity) {
        activityActionHandler.withActivity { requestBrazeLocationActivityAction.run(this) }
    }
}
