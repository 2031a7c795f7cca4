package qf

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.teldevo.shared.common.model.orders.PolicyItem
import com.teldevo.shared.common.tracking.TrackingScreen
import route.Route
import tracking.Tracker

/**
 * Shows a policy (cancellation, payment): its page in the browser when the item is a link, else
 * its text in a dialog. Opening it is tracked on the screen it is opened from.
 */
class ShowPolicyRouteFactory {

    data class Args(val item: PolicyItem, val tracker: Tracker, val screen: TrackingScreen)

    fun create(args: Args): Route = Route { activity ->
        args.tracker.forScreen(args.screen).event("policy", "open", args.item.itemType.name.lowercase()).send()
        if (args.item.hasUrl) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(args.item.text)))
        } else {
            AlertDialog.Builder(activity)
                .setMessage(args.item.text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
