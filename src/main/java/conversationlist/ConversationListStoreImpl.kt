/*
 * Keeps one conversation list, identified by config.listId, in a repository and pushes each change
 * to observers through a shared flow. addItem and refresh run under one mutex, so their load,
 * write and emit steps never interleave, while getCurrentSnapshot reads without the lock.
 * createConversation only asks the API for a new id and does not store it; callers pass the result
 * to addItem to keep it.
 */
package conversationlist

import logging.Logger
import logging.log
import app.checkout.state.SessionEnvironmentProvider
import app.conversation.ConversationId
import loglevel.LogLevel
import com.teldevo.sdk.model.error.ModelError
import com.teldevo.sdk.model.facade.conversationlist.ConversationListError
import time.DefaultTimestampProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import convai.ConvAiConversationApi

class ConversationListStoreImpl(
    private val config: ConversationListConfig,
    private val repository: ConversationListRepository,
    private val convAiApi: ConvAiConversationApi,
    private val envHandle: SessionEnvironmentProvider
) : ConversationListStore {
    private val mutex = Mutex()

    /**
     * No replay: observers receive only updates emitted after they subscribe, and emit suspends
     * until current subscribers take the value.
     */
    private val updates = MutableSharedFlow<ConversationListUpdate>()
    private val stateFlow = updates.asSharedFlow()

    override fun observeConversations(): SharedFlow<ConversationListUpdate> {
        return stateFlow
    }

    override fun getCurrentSnapshot(): ConversationListSnapshot {
        // Blocks the calling thread until the load finishes; a missing list gives an empty
        // snapshot, as does a ModelError, which is logged first.
        return runBlocking {
            try {
                repository.loadSnapshot(ConversationLoadRequest(config.listId)) ?: createEmptySnapshot()
            } catch (exception: ModelError) {
                Logger.log(LogLevel.ERROR, exception)
                createEmptySnapshot()
            }
        }
    }

    override suspend fun refresh() {
        mutex.withLock {
            // Removes the stored list and announces an empty one without reloading from the
            // repository.
            repository.deleteConversation(config.listId)
            val emptySnapshot = createEmptySnapshot()
            updates.emit(ConversationListUpdate(emptySnapshot))
        }
    }

    override suspend fun createConversation(): ConversationListItem {
        val id = convAiApi.createConversation(envHandle.getSession())
        return ConversationListItem(ConversationId(id), DefaultTimestampProvider.currentTimestamp())
    }

    override suspend fun addItem(item: ConversationListItem) {
        mutex.withLock {
            // A missing list starts from empty; a failed load throws, so the stored items stay.
            val currentSnapshot = repository.loadSnapshot(ConversationLoadRequest(config.listId)) ?: createEmptySnapshot()

            // Duplicates are matched by conversation id only, so an item with the same id but
            // another timestamp is still rejected.
            if (currentSnapshot.items.count { it.conversationId == item.conversationId } > 0) {
                throw ConversationListError(ConversationListErrorCode.ALREADY_PRESENT, "Item already part of the conversation list")
            }

            val newSnapshot = currentSnapshot.copy(items = currentSnapshot.items.toMutableList().apply { add(item) })

            repository.saveSnapshot(newSnapshot)

            updates.emit(ConversationListUpdate(newSnapshot))
        }
    }

    private fun createEmptySnapshot() =
        ConversationListSnapshot(config.listId, emptyList())
}
