/*
 * Checks the ids and timestamps that describe a conversation and one of its messages, then turns
 * them into an AnalyticsContext whose JSON follows a fixed schema URI. Validation runs in init and
 * rendering runs in toAnalyticsContext. Both rethrow any failure as a ConversationError with an
 * unknown subcategory, and the parcel methods write and read fields in matching order.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.AnalyticsContext
import com.teldevo.model.platform.AnalyticsSchemaUri
import core.ErrorSubcategory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import registry.ModelRegistry

/**
 * Factory to create a conversation context for analytics.
 *
 * The generated context provided to the platform is a JSON entity.
 */
internal data class ConversationContextFactory(
    private val clientConversationId: String,
    private val clientMessageId: String?,
    private val conversationId: String?,
    private val messageId: String?,
    private val conversationStart: Long,
    private val conversationEnd: Long?,
) : Parcelable {

    /**
     * Absent optional values become JSON null rather than missing keys. Start and end are divided
     * by 1000 with truncation, so 12345 ms is reported as 12.
     */
    fun toAnalyticsContext(): AnalyticsContext =
        try {
            // timestamps are reported in seconds
            mapOf(
                "clientConversationId" to JsonPrimitive(clientConversationId),
                "clientMessageId" to (clientMessageId?.let { JsonPrimitive(it) } ?: JsonNull),
                "conversationId" to (conversationId?.let { JsonPrimitive(it) } ?: JsonNull),
                "messageId" to (messageId?.let { JsonPrimitive(it) } ?: JsonNull),
                "conversationStart" to JsonPrimitive(conversationStart / 1000),
                "conversationEnd" to (conversationEnd?.let { JsonPrimitive(it / 1000) } ?: JsonNull),
            ).let {
                AnalyticsContext(
                    jsonValues = Json.encodeToJsonElement(it).toString(),
                    schema = AnalyticsSchemaUri("iglu:com.teldevo/context-ai-conversation/jsonschema/1-0-0"),
                )
            }
        } catch (t: Throwable) {
            // Encoding failures are wrapped the same way as validation failures in init.
            throw ConversationError(subcategory = ErrorSubcategory.unknown(), cause = t)
        }

    init {
        try {
            // Each id, when present, must be 1 to 36 characters; an empty string fails just as an
            // over-long one does.
            require(clientConversationId.length in 1..36)
            require(clientMessageId == null || clientMessageId.length in 1..36)
            require(conversationId == null || conversationId.length in 1..36)
            require(messageId == null || messageId.length in 1..36)
            require(conversationStart >= 0)
            // The end is compared in milliseconds, so start 1500 and end 1999 pass, and both are
            // reported as 1 second.
            require(conversationEnd == null || conversationEnd >= conversationStart)
        } catch (t: Throwable) {
            // The IllegalArgumentException from require becomes the cause, so callers see only
            // ConversationError.
            throw ConversationError(subcategory = ErrorSubcategory.unknown(), cause = t)
        }
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientConversationId)
        // writeString accepts null, so the optional ids need no flag, unlike conversationEnd
        // below.
        out.writeString(clientMessageId)
        out.writeString(conversationId)
        out.writeString(messageId)
        out.writeLong(conversationStart)
        conversationEnd?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ConversationContextFactory> {
        override fun createFromParcel(parcel: Parcel) = ConversationContextFactory(
            clientConversationId = parcel.readString()!!,
            clientMessageId = parcel.readString(),
            conversationId = parcel.readString(),
            messageId = parcel.readString(),
            conversationStart = parcel.readLong(),
            conversationEnd = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        override fun newArray(size: Int): Array<ConversationContextFactory?> = arrayOfNulls(size)
    }
}
