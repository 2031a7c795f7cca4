package app.livechat

import app.weltera.message.ChatStatus

/** What the live-agent chat service reports. */
enum class ChatEventType {
    MESSAGE,
    QUEUE_UPDATED,
    CHAT_REQUEST_SUCCESS,
    CHAT_REQUEST_FAILED,
    CONNECTION_LOST,
    CHAT_TRANSFERRED,
    AGENT_DISCONNECTED,
    CHAT_ACTIVE,
    CHAT_ENDED,
}

/**
 * One event of the live-agent chat: an agent's [text] under [agentName] for MESSAGE, the queue's
 * [chatStatus] for QUEUE_UPDATED and CHAT_REQUEST_SUCCESS.
 */
data class ChatEvent(
    val type: ChatEventType,
    val timestamp: Long,
    val text: String? = null,
    val agentName: String? = null,
    val chatStatus: ChatStatus = ChatStatus(null, null),
)
