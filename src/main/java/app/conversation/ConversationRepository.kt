/*
 * Stores conversations and their messages in the app database and rebuilds them on load. save runs
 * writeConversation in one transaction: it replaces the conversation row, then calls saveMessage
 * for each message, which also writes offers and search parameters into side tables keyed by
 * message id. load reads the conversation row and its messages. mapMessage sends each record to
 * the user or AI mapper by its stored type code. mapAiMessage reads the offers back and
 * mapMetadata reads the parameters back from those side tables. The codes saveMessage writes must
 * match the ones the mappers read.
 */
package app.conversation

import app.backend.AiMessageContent
import app.backend.OfferList
import app.database.*
import app.database.AppDatabase
import app.database.ConversationMessageRecord
import app.logging.Logger
import app.logging.log
import app.logging.model.LogLevel
import app.search.SearchKey
import app.search.SearchKeyBuilder
import app.search.SearchKeyDescriptorEntry
import app.search.keys.SearchKeyDescriptor
import app.search.pattern.EmptyPattern
import com.teldevo.sdk.model.error.ModelError
import com.teldevo.sdk.model.facade.conversation.ConversationError

/**
 * Holds no state besides the database, so every call reads or writes it directly.
 */
class ConversationRepository(
    private val database: AppDatabase,
) : ConversationStorage {

    /**
     * Rebuilds an AI message from its record plus its offer rows and search parameter rows.
     */
    private fun mapAiMessage(conversationMessageRecord: ConversationMessageRecord): ConversationMessage {
        // Throws IllegalArgumentException when either AI column is null, so the !! below never
        // sees null. Inside load, that failure is logged and the whole conversation comes back as
        // null.
        require(conversationMessageRecord.convAiId != null && conversationMessageRecord.convAiType != null)

        // Offer ids keep the order the query returns and become the message's OfferList.
        val offers = database.conversationMessageOfferQueries.getOffers(conversationMessageRecord.msgId)
            .executeAsList()

        // The stored rating maps back to the Sign with an equal value: 1 gives POSITIVE and -1
        // gives NEGATIVE, while any other number or a null rating gives a null sign. saveMessage
        // writes no items, so items come back empty.
        return AiMessage(
            id = conversationMessageRecord.msgId,
            timeStampMs = conversationMessageRecord.timestamp,
            status = messageStatusFromCode(conversationMessageRecord.status),
            sign = conversationMessageRecord.rating?.let { value -> Sign.values().find { it.value == value.toInt() } },
            aiMessage = AiMessageContent(
                aiId = conversationMessageRecord.convAiId!!,
                type = aiMessageTypeFromCode(conversationMessageRecord.convAiType!!),
                keys = OfferList(offers.map { it.offerId }),
                messageId = conversationMessageRecord.msgId,
                message = conversationMessageRecord.msg,
                items = emptyList(),
                key = mapMetadata(conversationMessageRecord.msgId)
            )
        )
    }

    private fun mapMessage(conversationMessageRecord: ConversationMessageRecord): ConversationMessage {
        // The type code picks the mapper, using the MessageType codes that saveMessage writes. Any
        // other code throws, and because load catches every Throwable, one bad record makes load
        // return null for the whole conversation.
        return when (conversationMessageRecord.msgTypeId) {
            MessageType.USER_MESSAGE.code -> mapUserMessage(conversationMessageRecord)
            MessageType.AI_MESSAGE.code -> mapAiMessage(conversationMessageRecord)
            else -> throw ConversationError(
                ModelErrorCode.UNKNOWN, "Received unsupported message type ${conversationMessageRecord.msgTypeId}"
            )
        }
    }

    /**
     * Restores the search parameters stored for a message, falling back to an empty pattern for unknown keys.
     */
    private fun mapMetadata(
        msgId: String,
    ): SearchKey {
        // Each row holds a name, a type name and a value, as written by saveMessage.
        val parameters = database.conversationMessageSearchParameterQueries.getParameters(msgId)
            .executeAsList()
        // Indexes the known descriptors by name; if two descriptors share a name, the later one in
        // values() wins.
        val keysMap = SearchKeyDescriptor.values()
            .associateTo(LinkedHashMap<String, SearchKeyDescriptorEntry>()) { it.descriptor.name to it.descriptor }
        return SearchKeyBuilder().apply {
            // A stored name with no known descriptor still gets an entry with EmptyPattern, so
            // unknown parameters are kept, not dropped.
            parameters.forEach { parameter ->
                add(
                    SearchKeyDescriptorEntry(
                        parameter.name,
                        searchParameterTypeFromName(parameter.type),
                        keysMap[parameter.name]?.pattern ?: EmptyPattern
                    ),
                    parameter.value
                )
            }
        }.build()
    }

    /**
     * Maps user conversationMessageRecord from the database to [ConversationMessage].
     */
    private fun mapUserMessage(conversationMessageRecord: ConversationMessageRecord): ConversationMessage {
        return ConversationUserMessage(
            id = conversationMessageRecord.msgId,
            timeStampMs = conversationMessageRecord.timestamp,
            status = messageStatusFromCode(conversationMessageRecord.status),
            value = conversationMessageRecord.msg
        )
    }

    /**
     * Replaces the stored conversation, keeping its list id, and writes all of its messages.
     */
    private fun writeConversation(
        conversation: Conversation,
    ) {
        // The row is read before it is deleted so its listId survives the replacement; for a new
        // conversation the record is null and listId is inserted as null.
        val conversationRecord = database.conversationQueries.getConversationById(conversation.id.value)
            .executeAsOneOrNull()

        if (conversationRecord != null) {
            database.conversationQueries.deleteConversation(conversation.id.value)
        }

        // Re-inserting takes the open and close timestamps from the given conversation, not from
        // the old row.
        database.conversationQueries.insertConversation(
            convId = conversation.id.value,
            listId = conversationRecord?.listId,
            openTimestamp = conversation.openTimestamp,
            closeTimestamp = conversation.closeTimestamp
        )

        conversation.messages.forEach { saveMessage(conversation.id, it) }
    }

    /**
     * Writes one message row and, for AI messages only, its offer and search parameter rows, all
     * keyed by the message id that mapAiMessage and mapMetadata later query.
     */
    private fun saveMessage(
        id: ConversationId,
        message: ConversationMessage
    ) {
        // Each when covers both message subclasses without an else, so a new subclass stops this
        // code from compiling until it gets column values. User messages leave the AI id, AI type
        // and rating columns null. Ratings are stored as the sign's value, for example POSITIVE as
        // 1L.
        database.conversationMessageQueries.insertMessage(
            msgId = message.id,
            convId = id.value,
            status = messageStatusToCode(message.status),
            timestamp = message.timeStampMs,
            msgTypeId = when (message) {
                is AiMessage -> MessageType.AI_MESSAGE.code
                is ConversationUserMessage -> MessageType.USER_MESSAGE.code
            },
            msg = when (message) {
                is AiMessage -> message.aiMessage.message
                is ConversationUserMessage -> message.value
            },
            convAiId = when (message) {
                is AiMessage -> message.aiMessage.aiId
                is ConversationUserMessage -> null
            },
            convAiType = when (message) {
                is AiMessage -> aiMessageTypeToCode(message.aiMessage.type)
                is ConversationUserMessage -> null
            },
            rating = when (message) {
                is AiMessage -> message.sign?.value?.toLong()
                is ConversationUserMessage -> null
            }
        )
        // Only AI messages get side-table rows; mapUserMessage never reads any.
        if (message is AiMessage) {
            // OfferList is the only keys form handled here, and each of its ids becomes one offer
            // row, in list order.
            message.aiMessage.let { aiMessage ->
                when (val keys = aiMessage.keys) {
                    is OfferList -> keys.ids
                }.forEach { offerId ->
                    database.conversationMessageOfferQueries.insertOffer(
                        message.id,
                        offerId
                    )
                }
                // Each descriptor of the message's SearchKey becomes one row, with its type stored
                // by name in the form searchParameterTypeFromName reads back.
                aiMessage.key.descriptors().forEach { searchParameter ->
                    database.conversationMessageSearchParameterQueries.insertParameter(
                        message.id,
                        searchParameter.descriptor.name,
                        searchParameterTypeToName(searchParameter.descriptor.type),
                        searchParameter.value
                    )
                }
            }

        }
    }

    /**
     * Only ConversationById is supported. Any other query throws INVALID_QUERY outside the try, so
     * that error reaches the caller instead of being logged.
     */
    override suspend fun load(query: ConversationQuery): Conversation? {
        when (query) {
            is ConversationById -> {
                try {
                    // A missing conversation row returns null without reading any messages.
                    val conversationQueries = database.conversationQueries.getConversationById(query.id.value).executeAsOneOrNull()
                        ?: return null

                    val messages =
                        database.conversationMessageQueries.getMessagesByConversationId(query.id.value)
                            .executeAsList()
                            .map(::mapMessage)

                    return Conversation(
                        id = ConversationId(conversationQueries.convId),
                        messages = messages,
                        openTimestamp = conversationQueries.openTimestamp,
                        closeTimestamp = conversationQueries.closeTimestamp
                    )
                } catch (e: ModelError) {
                    // Model errors are logged as they are and turned into a null result.
                    log(Logger, LogLevel.ERROR, e)
                    return null
                } catch (e: Throwable) {
                    // Any other failure, such as a require failure in mapAiMessage, is wrapped
                    // with the UNKNOWN code and logged, and load still returns null.
                    log(Logger, LogLevel.ERROR, ConversationError(ModelErrorCode.UNKNOWN, cause = e))
                    return null
                }
            }
            else -> throw ConversationError(ModelErrorCode.INVALID_QUERY, query.toString())
        }
    }

    /**
     * Unlike load, save lets errors reach the caller: a ModelError is rethrown unchanged, and
     * anything else is wrapped as a ConversationError with the UNKNOWN code and the original
     * cause.
     */
    override suspend fun save(conv: Conversation) {
        try {
            // Running inside one transaction makes the delete, the insert and all message writes
            // succeed or fail together.
            database.conversationQueries.transaction {
                writeConversation(conv)
            }
        } catch (e: ModelError) {
            throw e
        } catch (e: Throwable) {
            throw ConversationError(ModelErrorCode.UNKNOWN, cause = e)
        }
    }

    /**
     * These codes are stored in the msgTypeId column. saveMessage writes them and mapMessage reads
     * them, so changing a code would make existing rows fail to load.
     */
    private enum class MessageType(val code: Long) {
        USER_MESSAGE(0L),
        AI_MESSAGE(1L),
    }

}
