package app.weltera.message

import android.os.Parcelable
import app.model.UuidGenerator
import app.time.DefaultTimestampProvider
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** One message of a support conversation: who wrote it follows from its class, [sender] is its delivery status. */
sealed class SupportMessage : Parcelable {
    abstract val id: String
    abstract val timestampMs: Long
    abstract val sender: MessageSender

    open val timestamp: Long get() = timestampMs
}

/** What the user typed; new messages start unsent. */
@Parcelize
data class UserMessage(
    override val id: String,
    override val timestampMs: Long,
    override val sender: MessageSender,
    val value: String,
) : SupportMessage() {
    constructor(value: String) : this(UuidGenerator.newUuid, DefaultTimestampProvider.now(), MessageSender.UNSENT, value)
}

/** An answer of the support assistant. */
@Parcelize
data class AiMessage(
    override val id: String,
    override val timestampMs: Long,
    override val sender: MessageSender,
    val value: String,
) : SupportMessage()

/** The greeting that opens a conversation. */
@Parcelize
data class IntroMessage(
    override val id: String = UuidGenerator.newUuid,
    override val timestampMs: Long = DefaultTimestampProvider.now(),
    override val sender: MessageSender = MessageSender.SUCCESS,
) : SupportMessage()

/** Asks the user to rate the conversation once it has ended. */
@Parcelize
data class FeedbackMessage(
    override val id: String = UuidGenerator.newUuid,
    override val timestampMs: Long = DefaultTimestampProvider.now(),
    override val sender: MessageSender = MessageSender.SUCCESS,
) : SupportMessage()

/** A fixed notice about the live chat (agent available, chat closed, ...). */
@Parcelize
data class StaticMessage(
    override val id: String = UuidGenerator.newUuid,
    override val timestampMs: Long = DefaultTimestampProvider.now(),
    override val sender: MessageSender = MessageSender.SUCCESS,
    val type: StaticMessageType,
) : SupportMessage()

/** Offers to hand the conversation on to a live agent. */
@Parcelize
data class AgentEscalationMessage(
    override val id: String,
    override val timestampMs: Long,
    override val sender: MessageSender,
    val value: String,
) : SupportMessage()

/** The user's place in the live-agent queue. */
@Parcelize
data class ChatStatus(val queuePosition: Long?, val waitTime: Long?) : Parcelable

/** The live-agent request's state: the queue position and expected wait, updated as the queue moves. */
@Parcelize
data class AgentChatStatusMessage(
    override val id: String,
    override val timestampMs: Long,
    override val sender: MessageSender,
    val chatStatus: ChatStatus,
) : SupportMessage() {
    constructor(id: String, timestampMs: Long, sender: MessageSender, queuePosition: Long?, waitTime: Long?) :
        this(id, timestampMs, sender, ChatStatus(queuePosition, waitTime))

    @IgnoredOnParcel
    val queuePosition: Long? get() = chatStatus.queuePosition

    @IgnoredOnParcel
    val waitTime: Long? get() = chatStatus.waitTime
}

/** What a live agent wrote, with the agent's name. */
@Parcelize
data class AgentMessage(
    override val id: String,
    override val timestampMs: Long,
    override val sender: MessageSender,
    val value: String,
    val name: String,
) : SupportMessage() {
    constructor(message: String, agentName: String) :
        this(UuidGenerator.newUuid, DefaultTimestampProvider.now(), MessageSender.SUCCESS, value = message, name = agentName)
}

/** A failure shown in the conversation. */
@Parcelize
data class ErrorMessage(
    override val id: String,
    override val timestamp: Long,
    override val sender: MessageSender,
    val value: String,
    val type: ErrorMessageType,
) : SupportMessage() {
    constructor(errorMessage: String, type: ErrorMessageType) :
        this(UuidGenerator.newUuid, DefaultTimestampProvider.now(), MessageSender.SUCCESS, errorMessage, type)

    @IgnoredOnParcel
    override val timestampMs: Long get() = timestamp
}

/** The kinds of fixed notices; [value] is stored. */
enum class StaticMessageType(val value: String) {
    AGENT_AVAILABLE("agent_available"),
    AGENT_NOT_AVAILABLE("agent_not_available"),
    CHAT_CLOSED("chat_closed");

    companion object {
        fun create(value: String): StaticMessageType? = entries.firstOrNull { it.value == value }
    }
}

/** The kinds of failures; [value] is stored. */
enum class ErrorMessageType(val value: String) {
    LIVE_AGENT_CONNECTION_LOST("live_agent_connection_lost");

    companion object {
        fun create(value: String): ErrorMessageType? = entries.firstOrNull { it.value == value }
    }
}

/** A message's delivery status; [status] is its stored code. */
enum class MessageSender(val status: Long) {
    UNSENT(0),
    IN_PROGRESS(1),
    SUCCESS(2),
    FAILURE(3);

    companion object {
        fun fromValue(value: Long): MessageSender? = entries.firstOrNull { it.status == value }
    }
}
