/*
 * Sends feedback as a JSON POST to /convai/feedback, with text carried in the data field and
 * messageId in the snake_case message_id field. No query parameters or extra headers are added,
 * and the final argument is null.
 */
package app.feedback

import app.http.HttpClient
import app.http.JsonBody
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import kotlinx.serialization.Serializable

internal class ConvAiFeedbackApiDefault : ConvAiApi {
    @Serializable
    data class Input(val data: String, val message_id: String?)

    override suspend fun sendFeedback(feedback: ConvAiFeedback, httpClient: HttpClient) {
        httpClient.request(
            HttpMethod.Post,
            "/convai/feedback",
            Parameters.Empty,
            JsonBody(Input(feedback.text, feedback.messageId), Input.serializer()),
            Headers.Empty,
            null,
        )
    }
}
