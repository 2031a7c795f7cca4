package app.conversation

import app.model.UuidGenerator
import app.time.DefaultTimestampProvider
import kotlinx.parcelize.Parcelize

/**
 * Represents a user message in a conversation.
 *
 * @property id The message ID.
 * @property status The status of the message.
 * @property value The text content of the user's message.
 */
@Parcelize
data class ConversationUserMessage(
    override val id: String,
    override val timeStampMs: Long,
    override val status: MessageStatus,
    val value: String
) : ConversationMessage() {

    /**
     * Builds a new outgoing message with a fresh UUID and the current time, starting as UNSENT.
     */
    constructor(value: String) : this(UuidGenerator.newUuid, DefaultTimestampProvider.now(), MessageStatus.UNSENT, value)
}
