/*
 * Sends a go_to policy action labelled with the policy type's lowercase name, then opens the
 * shared description page under a title chosen by the type.
 */
package policies

import androidx.fragment.app.FragmentActivity
import com.teldevo.R
import com.teldevo.shared.common.model.orders.PolicyItem
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.details.routes.OpenDescriptionRoute
import route.Route
import tracking.Tracker

/** Opens a policy's text on the text page, under the policy's title, and tracks the tap. */
class OpenPolicyRoute(private val policy: PolicyItem, private val tracker: Tracker, private val screen: TrackingScreen) : Route {
    override fun open(activity: FragmentActivity) {
        // The event is sent before navigating. For example, a PAYMENT_POLICY item sends the label
        // "payment_policy".
        tracker.interaction().labeledAction("go_to", "policy", policy.itemType.name.lowercase()).send()
        // Every type other than the cancellation policy gets the payment policy title.
        val title = activity.getString(
            if (policy.itemType == PolicyItem.Type.CANCELLATION_POLICY) R.string.details_cancellation_policy else R.string.details_payment_policy,
        )
        OpenDescriptionRoute(OpenDescriptionRoute.Args(title, policy.text, screen)).open(activity)
    }
}
