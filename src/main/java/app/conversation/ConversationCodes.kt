/*
 * Converts message statuses, AI message types and search parameter types to and from the Long
 * codes stored with each message. Each decoding function searches the same table its encoder uses,
 * so the two directions cannot drift apart. A code with no match throws ConversationError with
 * UNKNOWN, not null.
 */
package app.conversation

import app.backend.AiMessageType
import com.teldevo.sdk.model.facade.conversation.ConversationError

// The codes under which messages are stored; changing one misreads stored rows.

internal fun messageStatusToCode(status: MessageStatus): Long = when (status) {
    MessageStatus.UNSENT -> 0
    MessageStatus.IN_PROGRESS -> 1
    MessageStatus.SUCCESS -> 2
    MessageStatus.FAILURE -> 3
}

/**
 * The search runs every status through messageStatusToCode, so 2 gives SUCCESS and 7 throws.
 */
internal fun messageStatusFromCode(code: Long): MessageStatus =
    MessageStatus.entries.firstOrNull { messageStatusToCode(it) == code }
        ?: throw ConversationError(ModelErrorCode.UNKNOWN, "Received unsupported message status $code")

internal fun aiMessageTypeToCode(type: AiMessageType): Long = type.code

internal fun aiMessageTypeFromCode(code: Long): AiMessageType =
    AiMessageType.entries.firstOrNull { it.code == code }
        ?: throw ConversationError(ModelErrorCode.UNKNOWN, "Received unsupported AI message type $code")

/** The value types a search parameter's descriptor names, in the order of their stored codes. */
private val searchParameterTypes = listOf("string", "number", "boolean", "date")

/**
 * The code is the type's position in searchParameterTypes, so "boolean" gives 2; indexOf's -1 for
 * an unknown type becomes the throw.
 */
internal fun searchParameterTypeToName(type: String): Long =
    searchParameterTypes.indexOf(type).takeIf { it >= 0 }?.toLong()
        ?: throw ConversationError(ModelErrorCode.UNKNOWN, "Unsupported search parameter type $type")

/**
 * getOrNull turns a code outside 0..3, such as 4, into null and then the throw.
 */
internal fun searchParameterTypeFromName(code: Long): String =
    searchParameterTypes.getOrNull(code.toInt())
        ?: throw ConversationError(ModelErrorCode.UNKNOWN, "Received unsupported search parameter type $code")
