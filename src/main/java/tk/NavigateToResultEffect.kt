package tk

import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.profile.account.deletion.OpenAccountDeletionResultRoute
import route.Route
import ye.DialogHolderClassProvider
import ye.FragmentHolderActivityIntentFactory

/**
 * Asks the account service to delete the account and shows the result. Accounts live with the
 * sign-in service, which this build does not have, so the request fails and the result says so.
 */
class NavigateToResultEffect(
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val dialogHolderFragmentClassProvider: DialogHolderClassProvider,
) : Route {
    override fun open(activity: FragmentActivity) {
        OpenAccountDeletionResultRoute(false, fragmentHolderActivityIntentFactory, dialogHolderFragmentClassProvider).open(activity)
        activity.finish()
    }
}
