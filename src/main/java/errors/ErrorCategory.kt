package errors

/** The part of the app an error belongs to; [value] is its code in reports. */
interface ErrorCategory {
    val value: String

    companion object {
        fun of(code: String): ErrorCategory = ErrorCategory(code)

        fun from(code: String): ErrorCategory = ErrorCategory(code)

        fun fromCode(code: String): ErrorCategory = ErrorCategory(code)
    }
}

/** The category of the module whose code (one of [ErrorCodes]) is [code]. */
fun ErrorCategory(code: String): ErrorCategory = ModuleErrorCategory(code)

private data class ModuleErrorCategory(override val value: String) : ErrorCategory

/** What went wrong within a category; [value] is its code in reports. */
interface ErrorSubcategory {
    val value: String

    companion object {
        fun of(value: String): ErrorSubcategory = platform.Source(value)
    }
}

object ErrorCategories {
    fun of(code: String): ErrorCategory = ErrorCategory(code)

    fun fromCode(code: String): ErrorCategory = ErrorCategory(code)
}

/** The codes of the model modules, each the value of that module's [ErrorCategory]. */
object ErrorCodes {
    const val JSON = "json"
    const val PLATFORM = "platform"
    const val ENVIRONMENT = "environment"
    const val ORDER = "order"
    const val CHECKOUT = "checkout"
    const val CONVERSATION = "conversation"
    const val CONVERSATION_LIST = "conversation_list"
    const val SESSION = "session"
    const val search = "search"
    const val convai = "convai"
}
