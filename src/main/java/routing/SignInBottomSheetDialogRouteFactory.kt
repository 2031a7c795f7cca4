package routing

import androidx.annotation.StringRes
import signup.signInDialog

/**
 * Stand-in for the account sign-in sheet (a sign-in service, not rebuilt here): the sign-up
 * stand-in's form (signup.SignUpDialogFragment: a name and an e-mail, reported to the app's
 * UserSession) under the caller's title.
 */
class SignInBottomSheetDialogRouteFactory {
    data class SignInBottomSheetArgs(@StringRes val title: Int)

    fun route(args: SignInBottomSheetArgs): Route = Route { activity ->
        signInDialog(activity).setTitle(args.title).show()
    }
}
