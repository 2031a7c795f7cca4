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

    /** Sends written feedback on the AI answer [messageId]. */
    suspend fun sendFeedback(messageId: String, text: String) = session().sendFeedback(messageId, text)
}
