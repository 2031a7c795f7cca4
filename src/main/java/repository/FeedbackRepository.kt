package repository

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sends the user's feedback about a booking to the backend: POST api/v2/feedback with the JSON
 * {"email", "message"}, relative to the base URL the app's settings hold. [initialize] makes sure
 * the app's environment is loaded, so the feedback goes to the backend the user is on.
 */
class FeedbackRepository(
    private val baseUrl: () -> String,
    private val loadEnvironment: () -> Unit,
) {
    fun initialize(): Completable = Completable.fromAction(loadEnvironment).subscribeOn(Schedulers.io())

    fun sendFeedback(email: String, message: String): Completable = Completable.fromAction {
        val connection = URL(baseUrl().trimEnd('/') + "/api/v2/feedback").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = JSONObject().put("email", email).put("message", message).toString()
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode !in 200..299) throw IOException("Feedback not accepted: HTTP ${connection.responseCode}")
        } finally {
            connection.disconnect()
        }
    }.subscribeOn(Schedulers.io())
}
