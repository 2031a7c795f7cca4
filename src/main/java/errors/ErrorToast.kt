package errors

import android.content.Context
import android.widget.Toast

/** Shows a failure to the user: the message [ErrorMessages] gives for it. */
fun showError(context: Context, error: Throwable) {
    Toast.makeText(context, errorMessage(context, error), Toast.LENGTH_LONG).show()
}
