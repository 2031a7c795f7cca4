/*
 * Immutable conversation row with an optional list id, an open timestamp and an optional close
 * timestamp.
 */
package app.database

data class ConversationRecord(
    val convId: String,
    val listId: String?,
    val openTimestamp: Long,
    val closeTimestamp: Long?,
) {
    override fun toString(): String =
        "TblConversation(convId=$convId, listId=$listId, openTimestamp=$openTimestamp, closeTimestamp=$closeTimestamp)"
}
