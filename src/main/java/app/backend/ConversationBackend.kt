package app.backend

import android.os.Parcelable
import app.account.Session
import app.conversation.ConversationId
import app.conversation.ConversationUserMessage
import app.http.JsonBody
import app.search.SearchKey
import app.search.SearchKeyDescriptorEntry
import app.search.keys.SearchKeyDescriptor
import app.search.pattern.EmptyPattern
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import transport.HttpFailure
import transport.JsonSessionResponse

/** What an AI answer holds besides text: [code] is its stored form, [value] its name on the service. */
enum class AiMessageType(val code: Long, val value: String) {
    TEXT(0, "text"),
    OFFERS(1, "offers"),
    SEARCH(2, "search"),
}

/** The offers an AI answer proposes. */
@Parcelize
data class OfferList(val ids: List<String>) : Parcelable

/**
 * An AI answer: the service's id [aiId], its [message] text, the proposed offers [keys],
 * suggested replies [items] and the search it describes [key].
 */
@Parcelize
data class AiMessageContent(
    val aiId: String,
    val type: AiMessageType,
    val keys: OfferList,
    val messageId: String,
    val message: String,
    val items: List<String>,
    val key: SearchKey,
) : Parcelable

/** The AI conversation service: answers a user's message. */
interface ConversationBackend {
    suspend fun reply(session: Session, conversationId: ConversationId, message: ConversationUserMessage): AiMessageContent
}

/**
 * Sends the message to the service under [path] and reads its answer:
 * `{id, type, message, offers: [ids], suggestions: [texts], search: {name: value}}`.
 */
open class HttpConversationBackend(private val path: String) : ConversationBackend {
    @Serializable
    data class Input(val conversation_id: String, val message_id: String, val message: String)

    override suspend fun reply(session: Session, conversationId: ConversationId, message: ConversationUserMessage): AiMessageContent {
        val response = session.request(
            HttpMethod.Post,
            path,
            Parameters.Empty,
            JsonBody(Input(conversationId.value, message.id, message.value), Input.serializer()),
            Headers.Empty,
            null,
        )
        if (response is HttpFailure) throw response.error
        val answer = (response as JsonSessionResponse).details.jsonObject
        val type = answer["type"]?.jsonPrimitive?.content
        return AiMessageContent(
            aiId = answer.getValue("id").jsonPrimitive.content,
            type = AiMessageType.entries.firstOrNull { it.value == type } ?: AiMessageType.TEXT,
            keys = OfferList(answer.strings("offers")),
            messageId = message.id,
            message = answer.getValue("message").jsonPrimitive.content,
            items = answer.strings("suggestions"),
            key = SearchKey {
                (answer["search"] as? JsonObject)?.forEach { (name, value) ->
                    val descriptor = SearchKeyDescriptor.entries.firstOrNull { it.descriptor.name == name }?.descriptor
                    add(descriptor ?: SearchKeyDescriptorEntry(name, "string", EmptyPattern), value.jsonPrimitive.content)
                }
            },
        )
    }

    private fun JsonObject.strings(name: String): List<String> =
        this[name]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
}

/** The production AI service. */
class ProductionConversationBackend : HttpConversationBackend("/convai/message")
