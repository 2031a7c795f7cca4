package errors

import android.content.Context
import com.teldevo.R
import java.io.IOException

/** The message shown to the user for a failure: a connection problem, or anything else. */
object ErrorMessages {
    @JvmStatic
    fun getMessage(context: Context, error: Throwable): String = context.getString(
        if (generateSequence(error) { it.cause }.any { it is IOException }) {
            R.string.app_error_no_connection
        } else {
            R.string.app_error_generic
        }
    )
}

fun errorMessage(context: Context, error: Throwable): String = ErrorMessages.getMessage(context, error)
