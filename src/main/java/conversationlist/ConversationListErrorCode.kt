package conversationlist

import errors.ErrorSubcategory

/** What went wrong with a conversation list. */
enum class ConversationListErrorCode(override val value: String) : ErrorSubcategory {
    ALREADY_PRESENT("already_present"),
    INVALID_REQUEST("invalid_request"),
    UNKNOWN("unknown"),
}
