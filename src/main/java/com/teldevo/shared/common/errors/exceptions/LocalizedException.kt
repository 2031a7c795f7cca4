package com.teldevo.shared.common.errors.exceptions

/** A failure with the message the user is shown for it; the original error is its cause. */
class LocalizedException(val localizedText: String, cause: Throwable) : Exception(localizedText, cause) {
    override fun getLocalizedMessage(): String = localizedText
}
