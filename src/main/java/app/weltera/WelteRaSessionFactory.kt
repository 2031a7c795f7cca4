/*
 * Builds WelteRaSession instances from a fixed config and environment provider. Each createSession
 * call draws a repository, an event sink and a message factory from supplier functions.
 */
package app.weltera

import app.checkout.state.SessionEnvironmentProvider
import app.events.DefaultEventSink
import app.events.EventSink
import app.livechat.DefaultMessageFactory
import app.livechat.MessageFactory
import app.persistence.DatabaseFactory
import app.persistence.DatabaseHolder

internal class WelteRaSessionFactory(
    private val config: WelteRaConfig,
    private val environmentHandle: SessionEnvironmentProvider
) {
    /**
     * The suppliers default to the companion factories, and each of those constructs a new object
     * per call.
     */
    private var stateSupplier: () -> ConversationCallbacks = ::createApiClient
    private var eventSupplier: () -> EventSink = ::createEventSink
    private var messageFactorySupplier: () -> MessageFactory = ::createMessageFactory

    fun createSession(): ConversationRepository =
        WelteRaSession(
            config,
            stateSupplier.invoke(),
            eventSupplier.invoke(),
            messageFactorySupplier.invoke(),
            environmentHandle
        )

    private companion object {
        private fun createMessageFactory() = DefaultMessageFactory()

        private fun createEventSink() = DefaultEventSink()

        // Each call wraps DatabaseHolder.instance() in a new DatabaseFactory and passes its
        // create() result to a new WelteRaRepository.
        private fun createApiClient() = WelteRaRepository(
            DatabaseFactory(DatabaseHolder.instance()).create()
        )
    }
}
