package app.conversation

import android.os.Parcelable
import app.backend.AiMessageContent
import kotlinx.parcelize.Parcelize

/** A conversation with the AI assistant; [closeTimestamp] is set once it has ended. */
@Parcelize
data class Conversation(
    val id: ConversationId,
    val messages: List<ConversationMessage>,
    val openTimestamp: Long,
    val closeTimestamp: Long?,
) : Parcelable

/** An answer of the AI assistant, with the user's rating [sign] once given. */
@Parcelize
data class AiMessage(
    override val id: String,
    override val timeStampMs: Long,
    override val status: MessageStatus,
    val sign: Sign?,
    val aiMessage: AiMessageContent,
) : ConversationMessage()

/** Where conversations are kept; a missing or unreadable one loads as null. */
interface ConversationStorage {
    suspend fun load(query: ConversationQuery): Conversation?

    suspend fun save(conv: Conversation)
}

/** The error subcategories of conversations. */
object ModelErrorCode {
    val UNKNOWN = core.ErrorSubcategory.UNKNOWN
    val INVALID_QUERY = core.ErrorSubcategory.INVALID
}

/** Which conversation a session continues, and on which service. */
data class ConversationConfig(
    val conversationId: ConversationId,
    val environment: Environment = Environment.PRODUCTION,
)
