/*
 * Stores WelteRa conversations and their support messages in AppDatabase and rebuilds them on
 * request. onConversationUpdated replaces the stored conversation inside a transaction. It writes
 * each message as a row with a numeric code from MessageType plus columns specific to its subtype.
 * onMessageReceived reads the conversation row and its message rows, then maps each row back to a
 * SupportMessage subtype by that code. Reads log their failures and return null, while writes
 * rethrow them; both directions rely on the same MessageType codes, so insertMessage and toMessage
 * must stay in step.
 */
package app.weltera

import app.database.*
import app.database.AppDatabase
import app.database.WelteRaMessageRecord
import com.teldevo.sdk.model.error.ModelError
import com.teldevo.sdk.model.facade.weltera.WelteRaError
import logger.Logger
import logger.log
import loglevel.LogLevel
import supportmessages.AgentChatStatusMessage
import supportmessages.AgentEscalationMessage
import supportmessages.AgentMessage
import supportmessages.AiMessage
import supportmessages.ErrorMessage
import supportmessages.ErrorMessageType
import supportmessages.FeedbackMessage
import supportmessages.IntroMessage
import supportmessages.StaticMessage
import supportmessages.StaticMessageType
import supportmessages.SupportMessage
import supportmessages.UserMessage

internal class WelteRaRepository(private val database: AppDatabase) : ConversationCallbacks {
    /**
     * Queue position and wait time come only from their own columns; insertMessage writes null
     * there for every other subtype.
     */
    private fun toAgentChatStatus(record: WelteRaMessageRecord) =
        AgentChatStatusMessage(
            record.msgId,
            record.timestamp,
            record.status.toMessageStatus(),
            queuePosition = record.queuePosition,
            waitTime = record.waitTime,
        )

    private fun toAgentEscalation(record: WelteRaMessageRecord) =
        AgentEscalationMessage(record.msgId, record.timestamp, record.status.toMessageStatus(), value = record.msg)

    private fun toAgentMessage(record: WelteRaMessageRecord) =
        AgentMessage(
            record.msgId,
            record.timestamp,
            record.status.toMessageStatus(),
            value = record.msg,
            name = record.name.orEmpty(),
        )

    private fun toAiMessage(record: WelteRaMessageRecord) =
        AiMessage(record.msgId, record.timestamp, record.status.toMessageStatus(), value = record.msg)

    /**
     * The error type is rebuilt from the code column, with a null code passed as an empty string;
     * when ErrorMessageType.create returns null, a WelteRaError is thrown, which onMessageReceived
     * logs before returning null.
     */
    private fun toErrorMessage(record: WelteRaMessageRecord) =
        ErrorMessage(
            id = record.msgId,
            timestamp = record.timestamp,
            sender = record.status.toMessageStatus(),
            value = record.msg,
            type = ErrorMessageType.create(record.code.orEmpty()) ?: throw WelteRaError(
                WelteRaErrorCode.invalidMessageCode(),
                "Received unsupported error message code ${record.code}"
            )
        )

    private fun toFeedbackMessage(record: WelteRaMessageRecord) =
        FeedbackMessage(record.msgId, record.timestamp, record.status.toMessageStatus())

    private fun toIntroMessage(record: WelteRaMessageRecord) =
        IntroMessage(record.msgId, record.timestamp, record.status.toMessageStatus())

    /**
     * Finds the MessageType whose code equals msgTypeId; for example, 6 selects AGENT_CHAT_STATUS
     * and toAgentChatStatus. A code with no matching entry throws WelteRaError before any mapping
     * happens.
     */
    private fun toMessage(record: WelteRaMessageRecord) = when (MessageType.entries.find { it.code == record.msgTypeId }
        ?: throw WelteRaError(
            WelteRaErrorCode.invalidMessageCode(),
            "Received unsupported message type ${record.msgTypeId}"
        )) {
        MessageType.USER_MESSAGE -> toUserMessage(record)
        MessageType.AI_MESSAGE -> toAiMessage(record)
        MessageType.INTRO_MESSAGE -> toIntroMessage(record)
        MessageType.FEEDBACK_MESSAGE -> toFeedbackMessage(record)
        MessageType.STATIC_MESSAGE -> toStaticMessage(record)
        MessageType.AGENT_ESCALATION_MESSAGE -> toAgentEscalation(record)
        MessageType.AGENT_CHAT_STATUS -> toAgentChatStatus(record)
        MessageType.AGENT_MESSAGE -> toAgentMessage(record)
        MessageType.ERROR_MESSAGE -> toErrorMessage(record)
    }

    /**
     * The msg column holds the static type's value, as written by insertMessage, so
     * StaticMessageType.create must recognise it; a null result throws WelteRaError.
     */
    private fun toStaticMessage(record: WelteRaMessageRecord) =
        StaticMessage(
            record.msgId,
            record.timestamp,
            record.status.toMessageStatus(),
            type = StaticMessageType.create(record.msg) ?: throw WelteRaError(
                WelteRaErrorCode.invalidMessageCode(),
                "Received unsupported static message type ${record.msg}"
            )
        )

    private fun toUserMessage(record: WelteRaMessageRecord) =
        UserMessage(record.msgId, record.timestamp, record.status.toMessageStatus(), value = record.msg)

    /**
     * Removes any stored entry with this conversation id before inserting, so the new data
     * replaces the earlier copy instead of adding to it. onConversationUpdated calls this inside a
     * transaction, so the delete and the re-insert take effect together.
     */
    private fun replaceConversation(conversation: WelteRa) {
        if (database.supportConversations.getWelteRaById(conversation.conversationId.value)
                .executeAsOneOrNull() != null
        ) {
            database.supportConversations.deleteAllWelteRaById(conversation.conversationId.value)
        }

        database.supportConversations.insertWelteRa(
            conversation.conversationId.value,
            conversation.offerId,
            conversation.openTimeStampMs,
            conversation.closeTimeStampMs,
            conversation.liveAgentTimeStampMs
        )

        // Messages are inserted one at a time in list order under the same conversation id.
        for (message in conversation.messages) {
            insertMessage(conversation.conversationId, message)
        }
    }

    /**
     * Writes one message row. The first when has no else branch, so it must name every
     * SupportMessage subtype to compile. msg gets the text for subtypes that carry one, or the
     * static type's value, and "" otherwise. Queue position, wait time, error type and name are
     * filled only for their own subtype, and fall back to null or "" for the rest.
     */
    private fun insertMessage(conversationId: ConversationId, message: SupportMessage) {
        database.supportConversationsMessages.insertWelteRaMessage(
            message.id,
            conversationId.value,
            message.sender.status,
            message.timestamp,
            when (message) {
                is UserMessage -> MessageType.USER_MESSAGE.code
                is AiMessage -> MessageType.AI_MESSAGE.code
                is FeedbackMessage -> MessageType.FEEDBACK_MESSAGE.code
                is IntroMessage -> MessageType.INTRO_MESSAGE.code
                is StaticMessage -> MessageType.STATIC_MESSAGE.code
                is AgentEscalationMessage -> MessageType.AGENT_ESCALATION_MESSAGE.code
                is AgentChatStatusMessage -> MessageType.AGENT_CHAT_STATUS.code
                is AgentMessage -> MessageType.AGENT_MESSAGE.code
                is ErrorMessage -> MessageType.ERROR_MESSAGE.code
            },
            msg = when (message) {
                is UserMessage -> message.value
                is AiMessage -> message.value
                is StaticMessage -> message.type.value
                is AgentEscalationMessage -> message.value
                is AgentMessage -> message.value
                is ErrorMessage -> message.value
                else -> ""
            },
            null,
            null,
            queuePosition = if (message is AgentChatStatusMessage) message.queuePosition else null,
            waitTime = if (message is AgentChatStatusMessage) message.waitTime else null,
            type = if (message is ErrorMessage) message.type.value else "",
            name = if (message is AgentMessage) message.name else ""
        )
    }

    /**
     * Only LoadConversationRequest is accepted. Any other request throws WelteRaError with the
     * repo database code before the try block, so that failure reaches the caller instead of
     * becoming null.
     */
    override suspend fun onMessageReceived(request: WelteRaRequest): WelteRa? {
        if (request !is LoadConversationRequest)
            throw WelteRaError(WelteRaErrorCode.repoDbCode(), request.toString())

        return try {
            val welteRa = database.supportConversations
                .getWelteRaById(request.conversationId.value)
                .executeAsOneOrNull()

            // An unknown conversation id yields null. Otherwise every message row for the id goes
            // through toMessage, and one unmappable row makes the whole load log an error and
            // return null.
            if (welteRa == null)
                null
            else WelteRa(
                ConversationId(welteRa.convId),
                welteRa.offerId,
                database.supportConversationsMessages
                    .getMessagesByConversationId(request.conversationId.value)
                    .executeAsList()
                    .map { toMessage(it) },
                welteRa.openTimestamp,
                welteRa.closeTimestamp,
                welteRa.liveAgentTimestamp
            )
        } catch (error: ModelError) {
            // A ModelError is logged as it is; any other failure is wrapped first, so the log
            // always carries a WelteRaError.
            Logger.log(LogLevel.ERROR, error)
            null
        } catch (error: Throwable) {
            Logger.log(
                LogLevel.ERROR,
                WelteRaError(
                    WelteRaErrorCode.invalidMessageCode(), cause = error
                )
            )
            null
        }
    }

    /**
     * Because replaceConversation runs inside a database transaction, a failure partway through
     * rolls back the work and keeps the previously stored copy instead of leaving a partial one.
     */
    override suspend fun onConversationUpdated(conversation: WelteRa) {
        try {
            database.supportConversations.transaction {
                replaceConversation(conversation)
            }
        } catch (error: ModelError) {
            // A ModelError passes through unchanged, while other failures are wrapped in
            // WelteRaError.
            throw error
        } catch (error: Throwable) {
            throw WelteRaError(WelteRaErrorCode.invalidMessageCode(), cause = error)
        }
    }

    /**
     * These codes are persisted and read back by toMessage, so changing or reusing a value would
     * make existing rows map to the wrong subtype or fail to load.
     */
    private enum class MessageType(val code: Long) {
        USER_MESSAGE(0),
        AI_MESSAGE(1),
        INTRO_MESSAGE(2),
        FEEDBACK_MESSAGE(3),
        STATIC_MESSAGE(4),
        AGENT_ESCALATION_MESSAGE(5),
        AGENT_CHAT_STATUS(6),
        AGENT_MESSAGE(7),
        ERROR_MESSAGE(8);
    }
}
