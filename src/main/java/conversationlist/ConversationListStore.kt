package conversationlist

import app.conversation.Environment
import kotlinx.coroutines.flow.SharedFlow

/**
 * Which conversation list a store keeps, and whether its conversations are created on the
 * sandbox or the production service.
 */
data class ConversationListConfig(
    val listId: String = "shared_conversation_list",
    val environment: Environment = Environment.PRODUCTION,
)

/** The conversations of one list, oldest first. */
data class ConversationListSnapshot(val listId: String, val items: List<ConversationListItem>)

/** A changed list, as observers get it. */
data class ConversationListUpdate(val snapshot: ConversationListSnapshot)

/** One conversation list: its current items, and changes as they happen. */
interface ConversationListStore {
    fun observeConversations(): SharedFlow<ConversationListUpdate>

    fun getCurrentSnapshot(): ConversationListSnapshot

    /** Empties the list. */
    suspend fun refresh()

    /** Opens a new conversation on the service; it joins the list through [addItem]. */
    suspend fun createConversation(): ConversationListItem

    suspend fun addItem(item: ConversationListItem)
}

/** Where conversation lists are kept; a missing list loads as null. */
interface ConversationListRepository {
    suspend fun loadSnapshot(request: ListRequest): ConversationListSnapshot?

    suspend fun saveSnapshot(snapshot: ConversationListSnapshot)

    suspend fun deleteConversation(listId: String)
}
