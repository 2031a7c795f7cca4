package tk

import androidx.fragment.app.FragmentActivity
import com.teldevo.MainApplication
import com.teldevo.ui.screens.profile.account.deletion.OpenAccountDeletionResultRoute
import route.Route
import ye.DialogHolderClassProvider
import ye.FragmentHolderActivityIntentFactory

/**
 * Asks the account service to delete the account and shows the result. Stand-in for that service
 * (part of sign-in, not rebuilt here), beside the sign-in stand-in (signup.SignUpDialogFragment): it
 * deletes the account that stand-in signed in, that is, signs it out of the app's UserSession, and
 * shows success; without a signed-in account the deletion fails and the result says so.
 */
class NavigateToResultEffect(
    private val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory,
    private val dialogHolderFragmentClassProvider: DialogHolderClassProvider,
) : Route {
    override fun open(activity: FragmentActivity) {
        val userSession = MainApplication.instance.userSession
        val deleted = userSession.isLoggedIn
        if (deleted) userSession.signOut()
        OpenAccountDeletionResultRoute(deleted, fragmentHolderActivityIntentFactory, dialogHolderFragmentClassProvider).open(activity)
        activity.finish()
    }
}
