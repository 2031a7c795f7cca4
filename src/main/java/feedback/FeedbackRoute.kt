package feedback

import com.teldevo.MainApplication
import com.teldevo.ui.screens.feedback.BookingFeedbackActivity
import route.Route

/** Opens the feedback screen (BookingFeedbackActivity, sent to the backend), with the signed-in user's e-mail filled in. */
object FeedbackRoute {
    fun create(): Route = Route { activity ->
        activity.startActivity(BookingFeedbackActivity.createIntent(activity, MainApplication.instance.userSession.email))
    }
}
