package connection

import app.livechat.ChatEvent
import app.livechat.ChatEventType

/**
 * Stand-in for the live-agent chat service's connection (a chat server with human agents, which
 * can't be had here). It records what the app sends; having no agents, it answers every chat
 * request with CHAT_REQUEST_FAILED, the service's answer when no agent is available.
 */
class Connection {
    private var listener: ((ChatEvent) -> Unit)? = null

    /** The texts sent to the agent, in order. */
    val sent = mutableListOf<String>()

    val isOpen: Boolean get() = listener != null

    fun open(listener: (ChatEvent) -> Unit) {
        this.listener = listener
    }

    fun requestChat() {
        listener?.invoke(ChatEvent(ChatEventType.CHAT_REQUEST_FAILED, System.currentTimeMillis()))
    }

    fun send(text: String) {
        sent += text
    }

    fun close() {
        listener = null
    }
}
