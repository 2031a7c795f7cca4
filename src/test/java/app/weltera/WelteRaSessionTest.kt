/*
 * Runs a WelteRa chat session with no agent available, then checks both the in-memory conversation
 * and what was stored. The session's environment provider has an HTTP client and a state that both
 * throw when used, so the whole flow must finish without either. After the user message, the local
 * store must hold the user message marked SUCCESS, the agent-not-available and chat-closed notices
 * in that order, and a final feedback message. The connection must be closed, and the same
 * messages must load back from the database.
 */
package app.weltera

import androidx.startup.InitializationProvider
import app.checkout.state.Environment
import app.checkout.state.EnvironmentSetup
import app.checkout.state.SessionEnvironmentProvider
import app.model.UrlString
import app.weltera.message.FeedbackMessage
import app.weltera.message.IntroMessage
import app.weltera.message.MessageSender
import app.weltera.message.StaticMessage
import app.weltera.message.StaticMessageType
import app.weltera.message.UserMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import persistence.DatabaseFactory
import persistence.DatabaseHolder
import transport.SessionHttpClient

@RunWith(RobolectricTestRunner::class)
class WelteRaSessionTest {
    @Test
    fun askingForAnAgentWhenNoneIsAvailableClosesTheChatWithFeedbackAndStoresIt() = runBlocking {
        // Starts the androidx startup provider under the app's authority so its initializers run
        // as they would at launch.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teldevo.androidx-startup")
        val noEnvironment = object : app.checkout.state.Stateful {
            // Throws if read, so any environment lookup fails the test.
            override fun getState(): Environment = error("not needed")
        }
        val session = WelteRaSessionFactory(
            WelteRaConfig(ConversationId("support-1"), UrlString("https://example.com/offer/1")),
            SessionEnvironmentProvider(object : SessionHttpClient {
                override suspend fun fetchSession(
                    method: io.ktor.http.HttpMethod, path: String, parameters: io.ktor.http.Parameters,
                    body: transport.RequestBody?, headers: io.ktor.http.Headers, timeouts: transport.RequestTimeouts?,
                ): Any? = error("not needed")
            }, noEnvironment),
        ).createSession()

        // A fresh conversation holds only the intro message.
        assertEquals(IntroMessage::class, session.fetchConversation().messages.single()::class)
        session.sendMessage(UserMessage("I need help"))

        val messages = session.localStore.messages
        assertEquals(MessageSender.SUCCESS, (messages[1] as UserMessage).sender)
        assertEquals(
            listOf(StaticMessageType.AGENT_NOT_AVAILABLE, StaticMessageType.CHAT_CLOSED),
            messages.filterIsInstance<StaticMessage>().map { it.type },
        )
        assertEquals(FeedbackMessage::class, messages.last()::class)
        assertFalse(session.connection.isOpen)
        val repository = WelteRaRepository(DatabaseFactory(DatabaseHolder.instance).create())
        // Loading the conversation by the same id must return exactly the locally held messages,
        // in the same order.
        assertEquals(messages, repository.onMessageReceived(LoadConversationRequest(ConversationId("support-1")))!!.messages)
    }
}
