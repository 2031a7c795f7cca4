package app.feedback

import app.http.HttpClient

/** Sends the user's written feedback on an AI answer. */
internal interface ConvAiApi {
    suspend fun sendFeedback(feedback: ConvAiFeedback, httpClient: HttpClient)
}

internal typealias ConvAiFeedbackApi = ConvAiApi
