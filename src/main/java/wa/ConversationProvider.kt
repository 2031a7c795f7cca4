package wa

import app.conversation.ConversationFactory
import app.conversation.ConversationSession

/** Hands out the AI conversation session, opened once through [factory]. */
class ConversationProvider(private val factory: ConversationFactory) {
    private var current: ConversationSession? = null

    suspend fun session(): ConversationSession = current ?: factory.createSession().also {
        it.start()
        current = it
    }

    /** Sends written feedback on the AI answer [messageId]; that takes no open conversation. */
    suspend fun sendFeedback(messageId: String, text: String) = (current ?: factory.createSession()).sendFeedback(messageId, text)
}
