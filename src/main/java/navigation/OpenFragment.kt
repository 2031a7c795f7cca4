package navigation

import androidx.fragment.app.FragmentActivity
import fragmentholder.FragmentHolderActivityIntentFactory
import route.Route
import ye.DialogHolderClassProvider

/** Shows the provider's dialog as a screen of its own, in the fragment holder. */
class OpenFragment(
    private val intentFactory: FragmentHolderActivityIntentFactory,
    private val dialogClassProvider: DialogHolderClassProvider,
) : Route {
    override fun open(activity: FragmentActivity) {
        activity.startActivity(intentFactory.create(activity, dialogClassProvider.dialogClass, null))
    }
}
