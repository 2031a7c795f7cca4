package routing

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Stand-in for the account sign-in sheet (a sign-in service, not rebuilt here): a dialog with the
 * caller's title that says sign-in is not available in this build.
 */
class SignInBottomSheetDialogRouteFactory {
    data class SignInBottomSheetArgs(@StringRes val title: Int)

    fun route(args: SignInBottomSheetArgs): Route = Route { activity ->
        AlertDialog.Builder(activity)
            .setTitle(args.title)
            .setMessage(resources.R.string.sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
