/*
 * Stores conversation lists in the app database: one list row per list id and one conversation row
 * per conversation, linked by list id. loadSnapshot rebuilds a snapshot from those rows,
 * saveSnapshot makes the stored conversations match a snapshot, and deleteConversation removes a
 * list row. Database failures come out as ConversationListError with code UNKNOWN.
 */
package conversationlist

import logging.Logger
import logging.log
import app.conversation.ConversationId
import app.database.*
import app.database.AppDatabase
import loglevel.LogLevel
import com.teldevo.sdk.model.facade.conversationlist.ConversationListError

class DatabaseConversationListRepository(private val database: AppDatabase) : ConversationListRepository {

    override suspend fun loadSnapshot(request: ListRequest): ConversationListSnapshot? {
        // Any other ListRequest subtype is rejected before the database is touched.
        if (request !is ConversationLoadRequest) {
            throw ConversationListError(ConversationListErrorCode.INVALID_REQUEST, request.toString())
        }

        return runCatching {
            // runCatching is inline, so this return leaves loadSnapshot with null when no list row
            // exists.
            val listId = database.conversationListQueries().findList(request.id).executeAsOneOrNull()
                ?: return null

            val conversations = database.conversationQueries().selectByListId(request.id).executeAsList()

            ConversationListSnapshot(
                listId,
                conversations.map { ConversationListItem(ConversationId(it.convId), it.openTimestamp) })
        }.getOrElse {
            // The wrapped error is logged and then thrown, so callers see it too.
            Logger.log(LogLevel.ERROR, ConversationListError(ConversationListErrorCode.UNKNOWN, cause = it))
            throw ConversationListError(ConversationListErrorCode.UNKNOWN, cause = it)
        }
    }

    override suspend fun saveSnapshot(snapshot: ConversationListSnapshot) {
        runCatching {
            database.conversationListQueries().transaction {

                // Creates the list row on the first save of this list id.
                if (database.conversationListQueries().findList(snapshot.listId).executeAsOneOrNull() == null) {
                    database.conversationListQueries().insertList(snapshot.listId)
                }

                database.conversationQueries().transaction {
                    val conversations = database.conversationQueries().selectByListId(snapshot.listId).executeAsList()

                    // Synchronize list
                    val incomingIds = snapshot.items.map { it.conversationId.value }.toSet()
                    val existingSet = conversations.map { it.convId }.toSet()

                    // Example: stored {a, b} and incoming {b, c} insert c and delete a; b is left
                    // as is, so its stored timestamp is not updated.
                    val conversationsToInsert = incomingIds - existingSet

                    conversationsToInsert.forEach {
                        // If the snapshot holds this id more than once, the first item's timestamp
                        // is used.
                        val item = snapshot.items.first { item -> (item.conversationId.value == it) }
                        database.conversationQueries()
                            .insertConversation(it, snapshot.listId, item.creationTimestampInMs, null)
                    }

                    val conversationsToDelete = existingSet - incomingIds

                    conversationsToDelete.forEach {
                        database.conversationQueries().deleteByConvId(it)
                    }
                }
            }
        }.onFailure {
            throw ConversationListError(ConversationListErrorCode.UNKNOWN, cause = it)
        }
    }

    /**
     * Deletes the list row for the given list id, not a single conversation.
     */
    override suspend fun deleteConversation(listId: String) {
        runCatching {
            database.conversationListQueries().transaction {
                database.conversationListQueries().deleteList(listId)
            }
        }.onFailure {
            throw ConversationListError(ConversationListErrorCode.UNKNOWN, cause = it)
        }
    }
}
