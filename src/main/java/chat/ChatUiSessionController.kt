package chat

import app.checkout.state.SessionEnvironmentProvider
import com.teldevo.MainApplication
import conversationlist.ConversationListConfig
import conversationlist.ConversationListItem
import conversationlist.ConversationListStoreFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The conversation the chat screen shows: the latest of the app's conversation list, or a new one
 * the service opens, which joins the list.
 */
class ChatUiSessionController(
    private val environment: suspend () -> SessionEnvironmentProvider = { MainApplication.instance.chatEnvironment() },
    private val config: ConversationListConfig = ConversationListConfig(),
) {
    suspend fun session(): ConversationListItem = withContext(Dispatchers.IO) {
        val store = ConversationListStoreFactory(config, environment()).createStore()
        store.getCurrentSnapshot().items.lastOrNull() ?: store.createConversation().also { store.addItem(it) }
    }
}

/** The loaded environment's session on the backend, loading the environment first if it isn't yet. */
suspend fun MainApplication.chatEnvironment(): SessionEnvironmentProvider =
    sessionEnvironmentProvider ?: loadEnvironment().let { checkNotNull(sessionEnvironmentProvider) { "No session environment" } }
