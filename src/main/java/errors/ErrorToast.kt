package errors

import android.content.Context
import android.widget.Toast

/**
 * Shows a failure to the user: the text of a plain [Exception], an error the backend answered (as
 * the contact form's), else the message [ErrorMessages] gives for it.
 */
fun showError(context: Context, error: Throwable) {
    val message = error.message?.takeIf { error.javaClass == Exception::class.java } ?: ErrorMessages.getMessage(context, error)
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
