package errors

import android.content.Context
import com.teldevo.R
import java.io.IOException

/**
 * The message shown to the user for a failure: the text of a plain [Exception], an error the backend
 * answered (as the contact form's); else a connection problem, or anything else.
 */
object ErrorMessages {
    @JvmStatic
    fun getMessage(context: Context, error: Throwable): String = error.message?.takeIf { error.javaClass == Exception::class.java } ?: context.getString(
        if (generateSequence(error) { it.cause }.any { it is IOException }) {
            R.string.app_error_no_connection
        } else {
            R.string.app_error_generic
        }
    )
}

fun errorMessage(context: Context, error: Throwable): String = ErrorMessages.getMessage(context, error)
