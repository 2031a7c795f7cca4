package jsonerror

import platform.Source

/** What is wrong with a JSON value: the subcategory of a JsonError. */
class JsonErrorCode(value: String) : Source(value) {

    /** The code itself, for callers that ask a code for its reported form. */
    fun code(): JsonErrorCode = this

    fun description(): JsonErrorCode = this

    companion object {
        /** The document is no JSON at all. */
        val INVALID_FORMAT = JsonErrorCode("invalid_format")
        val MISSING_VALUE = JsonErrorCode("missing_value")
        val MISMATCHED_TYPE = JsonErrorCode("mismatched_type")
        val INVALID_VALUE = JsonErrorCode("invalid_value")
        val UNKNOWN_ENUM_VALUE = JsonErrorCode("unknown_enum_value")
        val INVALID_URL = JsonErrorCode("invalid_url")
        val INVALID_DATE = JsonErrorCode("invalid_date")

        val TypeMismatch get() = MISMATCHED_TYPE
        val invalidUrl get() = INVALID_URL
        val invalidDate get() = INVALID_DATE

        fun invalidValue(): JsonErrorCode = INVALID_VALUE
    }
}
