package app.weltera

/**
 * Both callbacks are suspend functions and run inside a coroutine.
 */
internal interface ConversationCallbacks {
    suspend fun onConversationUpdated(welteRa: WelteRa)

    suspend fun onMessageReceived(welteRaRequest: WelteRaRequest): WelteRa?
}
