package actions

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import com.teldevo.MainApplication
import com.teldevo.ui.screens.profile.settings.LanguageListFragment
import app.profile.survey.SurveyDestination
import fragmentholder.FragmentHolderActivityIntentFactory
import route.Route
import settingsui.NotificationItem
import ye.DialogHolderClassProvider

/** Shows the provider's dialog over the current screen. */
class OpenDialog(
    private val intentFactory: FragmentHolderActivityIntentFactory,
    private val dialogClassProvider: DialogHolderClassProvider,
) : Route {
    override fun open(activity: FragmentActivity) {
        dialogClassProvider.dialogClass.java.getDeclaredConstructor().newInstance().show(activity.supportFragmentManager, null)
    }
}

/** Asks whether to log out; yes signs the user out and confirms it. */
class SignOutDialog : Route {
    override fun open(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.settings_sign_out_question)
            .setPositiveButton(R.string.profile_sign_out) { _, _ -> LogoutConfirmation().open(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Signs the user out and says so. */
class LogoutConfirmation : Route {
    override fun open(activity: FragmentActivity) {
        MainApplication.instance.userSession.signOut()
        AlertDialog.Builder(activity).setMessage(R.string.settings_signed_out).setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Opens the account deletion survey. */
class DeleteAccountDialog : Route {
    override fun open(activity: FragmentActivity) {
        SurveyDestination(FragmentHolderActivityIntentFactory()).open(activity)
    }
}

/** Opens the language list over the profile. */
class LanguageSettings : Route {
    override fun open(activity: FragmentActivity) = showInProfile(activity, LanguageListFragment())
}

/** The user asked to delete the account. */
class DeleteAccount

/** The user switched the notification [item] on or off. */
class ToggleNotification(val item: NotificationItem)

/** Puts [fragment] into the profile's container, back going to what was shown before. */
fun showInProfile(activity: FragmentActivity, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .addToBackStack(null)
        .commit()
}
