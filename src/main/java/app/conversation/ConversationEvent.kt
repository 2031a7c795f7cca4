package app.conversation

import app.model.AnalyticsContext
import app.model.AnalyticsSchemaUri
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The analytics context of a conversation event: which conversation ([uuid] on the app's side,
 * [id] on the service's), which message, and when it opened and closed (reported in seconds).
 */
internal class ConversationEvent(
    private val type: String,
    private val uuid: String,
    private val messageId: String?,
    private val id: String?,
    private val contextId: String?,
    private val start: Long,
    private val end: Long?,
) {
    fun build(): AnalyticsContext = AnalyticsContext(
        JsonObject(
            mapOf(
                "type" to JsonPrimitive(type),
                "clientConversationId" to JsonPrimitive(uuid),
                "clientMessageId" to (messageId?.let(::JsonPrimitive) ?: JsonNull),
                "conversationId" to (id?.let(::JsonPrimitive) ?: JsonNull),
                "messageId" to (contextId?.let(::JsonPrimitive) ?: JsonNull),
                "conversationStart" to JsonPrimitive(start / 1000),
                "conversationEnd" to (end?.let { JsonPrimitive(it / 1000) } ?: JsonNull),
            )
        ).toString(),
        AnalyticsSchemaUri("iglu:com.teldevo/context-ai-conversation/jsonschema/1-0-0"),
    )
}
