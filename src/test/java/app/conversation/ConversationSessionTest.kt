/*
 * Sends one message through a conversation session whose backend is SettingsServer, with
 * /convai/message answering an offers message. It checks the session's returned messages: the user
 * message marked SUCCESS, then the AI answer. It then rates the answer and reloads the
 * conversation from the database, checking that the texts, rating, type, offer ids and search
 * value were all stored.
 */
package app.conversation

import app.backend.AiMessageType
import app.checkout.state.SettingsServer
import com.teldevo.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.DatabaseFactory
import persistence.DatabaseHolder

@RunWith(RobolectricTestRunner::class)
class ConversationSessionTest {
    @get:Rule
    val server = SettingsServer()

    @Test
    fun aSentMessageGetsTheServicesAnswerAndBothAreStored() = runBlocking {
        // The answer's offers list becomes the stored message's key ids, and the single value of
        // its search object, flat, becomes the key value read below.
        server.answers["/convai/message"] = """{"id":"ai-1","type":"offers","message":"Two flats fit","offers":["o1","o2"],"search":{"item":"flat"}}"""
        val environment = MainApplication.instance.loadEnvironment()
        val session = ConversationFactory(ConversationConfig(ConversationId("conv-1")), environment.sessionEnvironment()).createSession()

        val answered = session.sendMessage("A flat in Rome")

        val (user, ai) = answered.messages
        assertEquals(MessageStatus.SUCCESS, (user as ConversationUserMessage).status)
        assertEquals("Two flats fit", (ai as AiMessage).aiMessage.message)
        // The rating happens before the reload, so the stored sign shows that rating also writes
        // to the database.
        session.rate(ai.id, Sign.POSITIVE)
        val stored = ConversationRepository(DatabaseFactory(DatabaseHolder.instance).create()).load(ConversationById(ConversationId("conv-1")))!!
        val storedAi = stored.messages[1] as AiMessage
        assertEquals(listOf("A flat in Rome", "Two flats fit"), listOf(user.value, storedAi.aiMessage.message))
        assertEquals(Sign.POSITIVE, storedAi.sign)
        assertEquals(AiMessageType.OFFERS, storedAi.aiMessage.type)
        assertEquals(listOf("o1", "o2"), storedAi.aiMessage.keys.ids)
        assertEquals("flat", storedAi.aiMessage.key.values.single().value)
    }
}
