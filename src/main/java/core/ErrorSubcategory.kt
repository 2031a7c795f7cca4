package core

/**
 * What went wrong in a conversation model: data that breaks the model's rules (invalid), or a
 * failure nothing foresaw (unknown).
 */
enum class ErrorSubcategory(override val value: String) : errors.ErrorSubcategory {
    INVALID("invalid"),
    UNKNOWN("unknown");

    companion object {
        fun invalid() = INVALID

        fun unknown() = UNKNOWN
    }
}
