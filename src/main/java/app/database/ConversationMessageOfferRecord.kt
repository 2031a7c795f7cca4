/*
 * Immutable row linking a message id to an offer id.
 */
package app.database

data class ConversationMessageOfferRecord(
    val id: Long,
    val msgId: String,
    val offerId: String,
) {
    override fun toString(): String =
        "TblConversationMessageOffer(id=$id, msgId=$msgId, offerId=$offerId)"
}
