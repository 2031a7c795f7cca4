/*
 * Immutable conversation message row: ids, numeric status and type codes, timestamp and text, plus
 * an optional AI id, AI type and rating.
 */
package app.database

data class ConversationMessageRecord(
    val msgId: String,
    val convId: String,
    val status: Long,
    val timestamp: Long,
    val msgTypeId: Long,
    val msg: String,
    val convAiId: String?,
    val convAiType: Long?,
    val rating: Long?,
) {
    override fun toString(): String =
        "TblConversationMessage(msgId=$msgId, convId=$convId, status=$status, timestamp=$timestamp" +
            ", msgTypeId=$msgTypeId, msg=$msg, convAiId=$convAiId, convAiType=$convAiType, rating=$rating)"
}
