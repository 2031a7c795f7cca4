package signup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Stand-in for the account sign-up sheet (a sign-in service, not rebuilt here): a dialog that says
 * signing in is not available in this build.
 */
class SignUpDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(app.R.string.sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = SignUpDialogFragment()
    }
}
