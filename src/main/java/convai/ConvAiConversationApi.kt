/*
 * Creates a conversation on the AI conversation service through the user's session and returns the
 * id the service assigns to it.
 */
package convai

import app.account.Session
import app.http.JsonBody
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import transport.HttpFailure
import transport.JsonSessionResponse

/** Opens conversations on the AI conversation service. */
interface ConvAiConversationApi {
    /** The new conversation's id. */
    suspend fun createConversation(session: Session): String
}

/** The production service: POST /convai/conversation answers the new conversation's `id`. */
class DefaultConvAiConversationApi : ConvAiConversationApi {
    /**
     * Serialised as the request body, so every request names android as its client.
     */
    @Serializable
    data class Input(val client: String)

    override suspend fun createConversation(session: Session): String {
        val response = session.request(
            HttpMethod.Post,
            "/convai/conversation",
            Parameters.Empty,
            JsonBody(Input("android"), Input.serializer()),
            Headers.Empty,
            null,
        )
        /**
         * An HTTP failure surfaces as its error, so callers see the exception rather than an id.
         */
        if (response is HttpFailure) throw response.error
        /**
         * Reads the id field of the JSON reply as a string; getValue throws when the reply has no
         * id.
         */
        return (response as JsonSessionResponse).details.jsonObject.getValue("id").jsonPrimitive.content
    }
}
