package app.weltera

import app.weltera.message.UserMessage
import connection.Connection

/**
 * The suspend functions run inside a coroutine.
 */
internal interface ConversationRepository {
    val connection: Connection

    suspend fun fetchConversation(): WelteRa

    val localStore: WelteRa

    suspend fun sendMessage(message: UserMessage)
}
