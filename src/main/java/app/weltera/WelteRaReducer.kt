/*
 * Turns live chat events into new conversation states one at a time. Each branch builds a changed
 * message list. Failed chat requests and ended chats also set a close timestamp and may append a
 * feedback prompt.
 */
package app.weltera

import app.livechat.ChatEvent
import app.livechat.ChatEventType
import app.weltera.WelteRaErrorCode.Companion.invalidAgentMessageCode
import app.weltera.WelteRaErrorCode.Companion.invalidMessageCode
import app.weltera.message.AgentChatStatusMessage
import app.weltera.message.AgentMessage
import app.weltera.message.ErrorMessage
import app.weltera.message.ErrorMessageType
import app.weltera.message.StaticMessage
import app.weltera.message.StaticMessageType
import app.time.DefaultTimestampProvider
import com.teldevo.sdk.model.facade.weltera.WelteRaError

internal class WelteRaReducer {

    /**
     * Returns a new conversation for one chat event and leaves the input untouched. Every copy
     * reruns the WelteRa checks, so an added message must not sort before existing
     * ones.
     */
    fun reduce(welteRa: WelteRa, message: ChatEvent): WelteRa {
        // Because this when is an expression, it must cover every ChatEventType, so adding a type
        // requires a branch here.
        return when (message.type) {
            ChatEventType.MESSAGE -> {
                val text = message.text
                // Null or blank text, such as "  ", rejects the event with an agent-message error
                // before the list is touched.
                if (text == null || text.isBlank()) {
                    throw WelteRaError(invalidAgentMessageCode(), "Agent message was empty.")
                }
                val agentName = message.agentName
                if (agentName == null || agentName.isBlank()) {
                    throw WelteRaError(invalidAgentMessageCode(), "Agent name was empty.")
                }

                val updateMessages = welteRa.messages.toMutableList()
                // Reading message.text and agentName again with !! relies on them returning the
                // same values that passed the checks above.
                updateMessages.add(
                    AgentMessage(
                        message = message.text!!,
                        agentName = message.agentName!!
                    )
                )

                welteRa.copy(messages = updateMessages)
            }
            ChatEventType.QUEUE_UPDATED, ChatEventType.CHAT_REQUEST_SUCCESS -> {
                // Searches backward for the newest AgentChatStatusMessage anywhere in the list,
                // not only in the last position.
                val previousAgentChatStatusMessage = welteRa.messages
                    .findLast { it is AgentChatStatusMessage }

                // Keeps the found message's id and other fields and takes only chatStatus and
                // timestamp from the event. If no status message exists, the event is rejected.
                val newAgentChatStatusMessage = when (previousAgentChatStatusMessage) {
                    is AgentChatStatusMessage -> previousAgentChatStatusMessage.copy(
                        chatStatus = message.chatStatus,
                        timestampMs = message.timestamp
                    )
                    else -> throw WelteRaError(
                        code = invalidMessageCode(),
                        message = "WelteRaAgentChatStatusMessage not found as a last message."
                    )
                }

                // Entries are matched by the old status message's id, and the updated copy
                // replaces them.
                welteRa.copy(
                    messages = ListReplacement.replaceMatching(
                        locations = welteRa.messages.toMutableList(),
                        with = newAgentChatStatusMessage,
                        matching = { it.id == previousAgentChatStatusMessage.id }
                    )
                )
            }
            ChatEventType.CHAT_REQUEST_FAILED -> {
                val updatedMessages = welteRa.messages.toMutableList()
                // Drops the final entry whatever it is; removeLast throws on an empty list.
                updatedMessages.removeLast()
                updatedMessages.add(StaticMessage(type = StaticMessageType.AGENT_NOT_AVAILABLE))
                // Order matters: the not-available and closed notices come before the ending
                // messages appended next.
                updatedMessages.add(StaticMessage(type = StaticMessageType.CHAT_CLOSED))
                // The original welteRa is passed in. If it has a live agent timestamp but no
                // AGENT_AVAILABLE notice, no feedback message is added.
                updatedMessages.appendEndingMessages(welteRa)

                welteRa.copy(
                    messages = updatedMessages,
                    closeTimeStampMs = DefaultTimestampProvider.now()
                )
            }
            ChatEventType.CONNECTION_LOST -> {
                val updatedMessages = welteRa.messages.toMutableList()
                // The connection-lost error is appended without closing the conversation, so later
                // events can still apply.
                updatedMessages.add(
                    ErrorMessage(
                        errorMessage = "Connection lost",
                        type = ErrorMessageType.LIVE_AGENT_CONNECTION_LOST
                    )
                )

                welteRa.copy(messages = updatedMessages)
            }
            ChatEventType.CHAT_TRANSFERRED -> {
                // Leaves the conversation unchanged.
                welteRa
            }
            ChatEventType.AGENT_DISCONNECTED -> {
                // Leaves the conversation unchanged.
                welteRa
            }
            ChatEventType.CHAT_ACTIVE -> {
                // Replaces the last message with the agent available notice.
                val updatedMessages = welteRa.messages.toMutableList()
                // Like CHAT_REQUEST_FAILED, this removes the final entry without checking its
                // type.
                updatedMessages.removeLast()
                updatedMessages.add(StaticMessage(type = StaticMessageType.AGENT_AVAILABLE))

                welteRa.copy(messages = updatedMessages)
            }

            ChatEventType.CHAT_ENDED -> {
                val updatedMessages = welteRa.messages.toMutableList()
                updatedMessages.add(StaticMessage(type = StaticMessageType.CHAT_CLOSED))
                // Unlike CHAT_REQUEST_FAILED, nothing is removed first, so the closed notice
                // follows the existing last message.
                updatedMessages.appendEndingMessages(welteRa)

                welteRa.copy(
                    messages = updatedMessages,
                    closeTimeStampMs = DefaultTimestampProvider.now()
                )
            }
        }
    }
}
