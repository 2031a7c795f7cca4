/*
 * Checks that a conversation created through the service joins the stored list once. The server
 * answers the conversation request with id conv-7, and the store comes from a factory given list-1
 * and the loaded environment's session environment. Adding a copy that differs only in creation
 * timestamp throws ConversationListError, and after refresh the snapshot holds no items.
 */
package conversationlist

import app.checkout.state.SettingsServer
import app.conversation.sessionEnvironment
import com.teldevo.MainApplication
import com.teldevo.sdk.model.facade.conversationlist.ConversationListError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationListStoreTest {
    @get:Rule
    val server = SettingsServer()

    @Test
    fun aConversationOpenedOnTheServiceJoinsTheStoredListOnce() = runBlocking {
        server.answers["/convai/conversation"] = """{"id":"conv-7"}"""
        val environment = MainApplication.instance.loadEnvironment()
        val store = ConversationListStoreFactory(ConversationListConfig("list-1"), environment.sessionEnvironment()).createStore()

        val item = store.createConversation()
        store.addItem(item)

        assertEquals("conv-7", item.conversationId.value)
        assertEquals(ConversationListSnapshot("list-1", listOf(item)), store.getCurrentSnapshot())
        assertThrows(ConversationListError::class.java) { runBlocking { store.addItem(item.copy(creationTimestampInMs = 1)) } }
        store.refresh()
        assertEquals(emptyList<ConversationListItem>(), store.getCurrentSnapshot().items)
    }
}
