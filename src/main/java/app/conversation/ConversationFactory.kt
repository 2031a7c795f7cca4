package app.conversation

import app.backend.ConversationBackend
import app.backend.ProductionConversationBackend
import app.feedback.ConvAiFeedbackApi
import app.feedback.ConvAiFeedbackApiDefault
import app.persistence.DatabaseFactory
import app.persistence.DatabaseHolder
import app.sandbox.SandboxConversationBackend
import app.checkout.state.SessionEnvironmentProvider

/**
 * Factory for creating conversation sessions.
 *
 * It provides a way to create conversation sessions with all required dependencies properly injected.
 */
class ConversationFactory internal constructor(
    private val config: ConversationConfig,
    private val envHandle: SessionEnvironmentProvider,
) {
    /**
     * Only SANDBOX selects the sandbox backend. Every other environment, including any value added
     * later, falls through to the production backend.
     */
    private var backendProvider = {
        when (config.environment) {
            Environment.SANDBOX -> SandboxConversationBackend() as ConversationBackend
            else -> ProductionConversationBackend() as ConversationBackend
        }
    }
    private var storageProvider = {
        ConvAiFeedbackApiDefault() as ConvAiFeedbackApi
    }
    private var repositoryProvider = {
        ConversationRepository(DatabaseFactory(DatabaseHolder.instance()).create()) as ConversationStorage
    }

    /**
     * Creates a new conversation session with the provided configuration and environment handle.
     *
     * This function creates a fully initialized conversation session with all dependencies properly injected.
     *
     * @return A new conversation session
     */
    suspend fun createSession(): ConversationSession {
        // Each call invokes every provider again, so each session gets a newly constructed
        // repository, backend and feedback API.
        return ConversationSessionImpl(
            config = config,
            repository = repositoryProvider.invoke(),
            backend = backendProvider.invoke(),
            feedbackApi = storageProvider.invoke(),
            envHandle = envHandle
        )
    }
}
