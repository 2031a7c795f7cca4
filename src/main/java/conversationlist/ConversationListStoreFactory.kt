/*
 * Builds a ConversationListStoreImpl from the config and session provider, choosing the sandbox
 * conversation API when the configured environment is SANDBOX and the default one otherwise.
 */
package conversationlist

import app.checkout.state.SessionEnvironmentProvider
import app.conversation.Environment
import convai.DefaultConvAiConversationApi
import sandbox.SandboxConvAiConversationApi
import persistence.DatabaseFactory
import persistence.DatabaseHolder

class ConversationListStoreFactory(
    private val config: ConversationListConfig,
    private val envHandle: SessionEnvironmentProvider
) {
    /**
     * Each call invokes both factories again, so every store gets its own database handle and API
     * instance.
     */
    suspend fun createStore(): ConversationListStore {
        return ConversationListStoreImpl(config, repositoryFactory.invoke(),
            convAiApiFactory.invoke(), envHandle)
    }

    private val repositoryFactory = {
        DatabaseConversationListRepository(DatabaseFactory(DatabaseHolder.instance).createDatabase())
    }

    private val convAiApiFactory = {
        if (config.environment == Environment.SANDBOX) SandboxConvAiConversationApi() else DefaultConvAiConversationApi()
    }
}
