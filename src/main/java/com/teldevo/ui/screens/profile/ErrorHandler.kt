package com.teldevo.ui.screens.profile

import com.teldevo.shared.common.errors.exceptions.CategorizedException
import errors.ErrorTracking

/**
 * Reports errors from the user session event stream under the "profile" category.
 */
internal object ErrorHandler : (Throwable) -> Unit {
    /**
     * As the error consumer, this logs the failure instead of letting it reach RxJava's global
     * handler. The stream still terminates.
     */
    override fun invoke(error: Throwable) {
        CategorizedException.errorBuilder(error)
            .withCategory(ErrorTracking.feature("profile"))
            .log()
    }
}
