package repository

import app.http.backendRequest
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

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
        val body = JSONObject().put("email", email).put("message", message).toString()
        backendRequest(baseUrl(), "api/v2/feedback", "POST", body, "application/json")
    }.subscribeOn(Schedulers.io())
}
