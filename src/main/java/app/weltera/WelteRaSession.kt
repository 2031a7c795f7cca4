package app.weltera

import app.checkout.state.SessionEnvironmentProvider
import app.events.EventSink
import app.livechat.ChatEvent
import app.livechat.ChatEventType
import app.livechat.MessageFactory
import app.time.DefaultTimestampProvider
import app.weltera.message.MessageSender
import app.weltera.message.UserMessage
import com.teldevo.sdk.model.facade.weltera.WelteRaError
import connection.Connection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A support conversation with a live agent: the first message the user sends asks for an agent,
 * later ones go to the agent once the chat is open. Each change is reduced from the chat
 * service's events, stored through [callbacks] and published to [eventSink].
 */
internal class WelteRaSession(
    private val config: WelteRaConfig,
    private val callbacks: ConversationCallbacks,
    private val eventSink: EventSink,
    private val messageFactory: MessageFactory,
    private val environment: SessionEnvironmentProvider,
) : ConversationRepository {
    override val connection = Connection()

    private val reducer = WelteRaReducer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val saveLock = Mutex()
    private var current: WelteRa? = null

    override val localStore: WelteRa
        get() = current ?: throw WelteRaError(WelteRaErrorCode.conversationNotLoadedCode(), "Conversation not fetched yet.")

    /** The stored conversation, unless it is closed or has been idle longer than the timeout; else a new one with the greeting. */
    override suspend fun fetchConversation(): WelteRa {
        current?.let { return it }
        val now = DefaultTimestampProvider.now()
        val stored = callbacks.onMessageReceived(LoadConversationRequest(config.id))
            ?.takeIf { !it.hasCloseTimeStamp() && now - lastActivity(it) <= config.timeoutInMs }
        val conversation = stored ?: WelteRa(
            id = config.id,
            offerId = "",
            messages = listOf(messageFactory.createIntro()),
            openTimeStampMs = now,
            closeTimeStampMs = null,
        )
        update(conversation)
        save()
        return conversation
    }

    override suspend fun sendMessage(message: UserMessage) {
        val conversation = localStore
        if (conversation.hasCloseTimeStamp()) {
            throw WelteRaError(WelteRaErrorCode.conversationClosedCode(), "Conversation ${conversation.id.value} is closed.")
        }
        val sent = messageFactory.withStatus(message, MessageSender.SUCCESS)
        if (connection.isOpen) {
            connection.send(message.value)
            update(conversation.copy(messages = conversation.messages + sent))
        } else {
            update(conversation.copy(messages = conversation.messages + sent + messageFactory.createAgentRequest()))
            connection.open(::onChatEvent)
            connection.requestChat()
        }
        save()
    }

    private fun onChatEvent(event: ChatEvent) {
        var updated = reducer.reduce(localStore, event)
        if (event.type == ChatEventType.CHAT_ACTIVE) {
            updated = updated.copy(liveAgentTimeStampMs = event.timestamp)
        }
        if (updated.hasCloseTimeStamp()) {
            connection.close()
        }
        update(updated)
        scope.launch { save() }
    }

    private fun update(conversation: WelteRa) {
        current = conversation
        eventSink.publish(conversation)
    }

    /** Stores the conversation as it stands when the lock is taken, so the last save always holds the latest state. */
    private suspend fun save() = saveLock.withLock {
        current?.let { callbacks.onConversationUpdated(it) }
    }

    private fun lastActivity(conversation: WelteRa): Long =
        conversation.messages.lastOrNull()?.timestampMs ?: conversation.openTimeStampMs

    /** The environment the session was opened in. */
    fun environment(): SessionEnvironmentProvider = environment
}

/** The repository's name for the conversation's id. */
internal val WelteRa.conversationId: ConversationId get() = id
