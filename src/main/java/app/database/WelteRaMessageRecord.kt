/*
 * Immutable message row with the same first eight fields as ConversationMessageRecord, plus an
 * optional queue position, wait time, code and name; toString labels it TblWelteRaMessage.
 */
package app.database

data class WelteRaMessageRecord(
    val msgId: String,
    val convId: String,
    val status: Long,
    val timestamp: Long,
    val msgTypeId: Long,
    val msg: String,
    val convAiId: String?,
    val convAiType: Long?,
    val queuePosition: Long?,
    val waitTime: Long?,
    val code: String?,
    val name: String?,
) {
    override fun toString(): String =
        "TblWelteRaMessage(msgId=$msgId, convId=$convId, status=$status, timestamp=$timestamp" +
            ", msgTypeId=$msgTypeId, msg=$msg, convAiId=$convAiId, convAiType=$convAiType" +
            ", queuePosition=$queuePosition, waitTime=$waitTime, code=$code, name=$name)"
}
