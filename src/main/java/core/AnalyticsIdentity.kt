package core

import com.teldevo.model.facade.conversation.Conversation
import com.teldevo.model.facade.conversation.ConversationAiMessage

/**
 * The id analytics knows a conversation by: the one the AI backend gives with its replies. Null
 * until the first AI reply.
 */
object AnalyticsIdentity {
    fun identify(conversation: Conversation): String? =
        conversation.messages.filterIsInstance<ConversationAiMessage>().lastOrNull()?.value?.id
}
