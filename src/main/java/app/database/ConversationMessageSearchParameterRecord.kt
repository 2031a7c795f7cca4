/*
 * Immutable search-parameter row; the value column is held and printed as value_.
 */
package app.database

data class ConversationMessageSearchParameterRecord(
    val id: Long,
    val msgId: String,
    val name: String,
    val type: Long,
    val value_: String,
) {
    override fun toString(): String =
        "TblConversationMessageSearchParameter(id=$id, msgId=$msgId, name=$name, type=$type, value_=$value_)"
}
