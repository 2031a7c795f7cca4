package errors

import android.content.Context
import com.teldevo.shared.common.errors.exceptions.LocalizedException

/** Gives a failure the message the user is shown for it. */
object ErrorLocalizer {
    @JvmStatic
    fun localize(context: Context, error: Throwable): LocalizedException =
        error as? LocalizedException ?: LocalizedException(ErrorMessages.getMessage(context, error), error)
}
