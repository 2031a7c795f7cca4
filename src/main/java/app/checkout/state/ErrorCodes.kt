package app.checkout.state

import errors.ErrorSubcategory

/** Why loading the environment failed. */
enum class ErrorCodes(override val value: String) : ErrorSubcategory {
    HTTP_FAILURE("http_failure"),
    UNEXPECTED_RESPONSE("unexpected_response");

    fun code(): ErrorSubcategory = this
}

/** The subcategory of a click id that could not be sized for its provider. */
object EnvironmentErrorTag {
    fun value(): ErrorSubcategory = ErrorSubcategory.of("click_id_length")
}
