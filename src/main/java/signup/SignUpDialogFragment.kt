package signup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.teldevo.MainApplication

/**
 * Stand-in for the account sign-up sheet (a sign-in service, not rebuilt here): a dialog that takes
 * a name and an e-mail and reports them to the app's UserSession as the service reports a signed-in
 * account. No password and no account is kept beyond what UserSession stores; an empty e-mail signs
 * nobody in.
 */
class SignUpDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        signInDialog(requireContext()).setTitle(app.R.string.profile_sign_up).create()

    companion object {
        fun newInstance() = SignUpDialogFragment()
    }
}

/** The stand-in's form, shared with the sign-in sheet (routing.SignInBottomSheetDialogRouteFactory). */
fun signInDialog(context: Context): AlertDialog.Builder {
    val name = EditText(context).apply { setHint(app.R.string.sign_in_name); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME }
    val email = EditText(context).apply { setHint(app.R.string.sign_in_email); inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS }
    return AlertDialog.Builder(context)
        .setView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(name); addView(email) })
        .setPositiveButton(app.R.string.sign_in) { _, _ ->
            val address = email.text.toString().trim()
            if (address.isNotEmpty()) MainApplication.instance.userSession.signIn(address, name.text.toString().trim())
        }
        .setNegativeButton(android.R.string.cancel, null)
}
