package app.conversation

import app.backend.ConversationBackend
import app.checkout.state.SessionEnvironmentProvider
import app.feedback.ConvAiFeedback
import app.feedback.ConvAiFeedbackApi
import app.time.DefaultTimestampProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** One conversation with the AI assistant, kept in storage as it goes. */
interface ConversationSession {
    /** The conversation as it stands; null until [start]. */
    val conversation: StateFlow<Conversation?>

    /** Continues the stored conversation, or opens it. */
    suspend fun start(): Conversation

    /** Sends [text] and adds the assistant's answer; a failed send leaves the message FAILURE. */
    suspend fun sendMessage(text: String): Conversation

    /** Sends the failed message [messageId] again, in its place. */
    suspend fun resendMessage(messageId: String): Conversation

    /** Rates an AI answer. */
    suspend fun rate(messageId: String, sign: Sign)

    /** Sends written feedback on the answer [messageId]. */
    suspend fun sendFeedback(messageId: String?, text: String)
}

internal class ConversationSessionImpl(
    private val config: ConversationConfig,
    private val repository: ConversationStorage,
    private val backend: ConversationBackend,
    private val feedbackApi: ConvAiFeedbackApi,
    private val envHandle: SessionEnvironmentProvider,
) : ConversationSession {
    private val state = MutableStateFlow<Conversation?>(null)

    override val conversation: StateFlow<Conversation?> = state.asStateFlow()

    override suspend fun start(): Conversation = state.value
        ?: (repository.load(ConversationById(config.conversationId))
            ?: Conversation(config.conversationId, emptyList(), DefaultTimestampProvider.now(), null)).also { store(it) }

    override suspend fun sendMessage(text: String): Conversation {
        val message = ConversationUserMessage(text)
        return send(message, start().let { it.copy(messages = it.messages + message.copy(status = MessageStatus.IN_PROGRESS)) })
    }

    override suspend fun resendMessage(messageId: String): Conversation {
        val current = start()
        return send(current.messages.first { it.id == messageId } as ConversationUserMessage, current.withStatus(messageId, MessageStatus.IN_PROGRESS))
    }

    /** Stores [sending], the conversation with [message] on its way, and adds the assistant's answer. */
    private suspend fun send(message: ConversationUserMessage, sending: Conversation): Conversation {
        store(sending)
        val answer = try {
            backend.reply(envHandle.getSession(), sending.id, message)
        } catch (error: Exception) {
            store(sending.withStatus(message.id, MessageStatus.FAILURE))
            throw error
        }
        val answered = sending.withStatus(message.id, MessageStatus.SUCCESS).let {
            it.copy(messages = it.messages + AiMessage(answer.aiId, DefaultTimestampProvider.now(), MessageStatus.SUCCESS, null, answer))
        }
        store(answered)
        return answered
    }

    override suspend fun rate(messageId: String, sign: Sign) {
        val current = start()
        store(current.copy(messages = current.messages.map { if (it is AiMessage && it.id == messageId) it.copy(sign = sign) else it }))
    }

    override suspend fun sendFeedback(messageId: String?, text: String) {
        feedbackApi.sendFeedback(ConvAiFeedback(text, messageId), envHandle.getSession())
    }

    private suspend fun store(conversation: Conversation) {
        repository.save(conversation)
        state.value = conversation
    }

    private fun Conversation.withStatus(messageId: String, status: MessageStatus) = copy(
        messages = messages.map { if (it is ConversationUserMessage && it.id == messageId) it.copy(status = status) else it },
    )
}
