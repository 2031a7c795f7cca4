package app.livechat

import app.time.DefaultTimestampProvider
import app.weltera.message.AgentChatStatusMessage
import app.weltera.message.IntroMessage
import app.weltera.message.MessageSender
import app.weltera.message.UserMessage
import app.model.UuidGenerator

/** Makes the messages a support session adds on its own. */
interface MessageFactory {
    /** The greeting of a new conversation. */
    fun createIntro(): IntroMessage

    /** A copy of [message] with the delivery status [sender]. */
    fun withStatus(message: UserMessage, sender: MessageSender): UserMessage

    /** The waiting notice of a live-agent request, before the queue reports. */
    fun createAgentRequest(): AgentChatStatusMessage
}

class DefaultMessageFactory : MessageFactory {
    override fun createIntro() = IntroMessage()

    override fun withStatus(message: UserMessage, sender: MessageSender) = message.copy(sender = sender)

    override fun createAgentRequest() = AgentChatStatusMessage(
        UuidGenerator.newUuid, DefaultTimestampProvider.now(), MessageSender.SUCCESS, queuePosition = null, waitTime = null,
    )
}
