package consent

import platform.Source

/** The error codes of the consent store; each code is one shared instance. */
class ConsentErrorCode private constructor(value: String) : Source(value) {
    companion object {
        private val VALIDATION = ConsentErrorCode("validation")
        private val GENERAL = ConsentErrorCode("general")

        /** A consent list that breaks one of the validator's rules. */
        fun validationErrorCode(): ConsentErrorCode = VALIDATION

        /** Reading or writing the stored consent items failed. */
        fun generalErrorCode(): ConsentErrorCode = GENERAL
    }
}
