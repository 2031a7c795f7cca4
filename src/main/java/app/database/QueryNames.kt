/*
 * Forwards each call on AppDatabase and its query objects to a generated query. Where a name is
 * changed, the generated method's behaviour and results are unchanged. Insert wrappers map their
 * own parameter names onto the generated query's parameters.
 */
package app.database

// The repositories call the generated queries under these names; each hands on to its query.

val AppDatabase.supportConversations: WelteRaQueries get() = welteRaQueries

/**
 * This getter reads the generated property on every access and keeps no copy.
 */
val AppDatabase.supportConversationsMessages: WelteRaMessageQueries get() = welteRaMessageQueries

fun AppDatabase.conversationListQueries(): ConversationListQueries = conversationListQueries

fun AppDatabase.conversationQueries(): ConversationQueries = conversationQueries

/**
 * This returns whatever the generated getByListId query returns, unchanged.
 */
fun ConversationListQueries.findList(listId: String) = getByListId(listId)

fun ConversationListQueries.insertList(listId: String) = insertConversationList(listId)

fun ConversationListQueries.deleteList(listId: String) = deleteByListId(listId)

fun ConversationQueries.getConversationById(conversationId: String) = getByConversationId(conversationId)

fun ConversationQueries.selectByListId(listId: String) = getByConversationListId(listId)

fun ConversationQueries.deleteByConvId(conversationId: String) = deleteConversation(conversationId)

/**
 * Named arguments bind each value to the generated parameter of the same name, so the order of its
 * parameters does not matter here.
 */
fun ConversationQueries.insertConversation(convId: String, listId: String?, openTimestamp: Long, closeTimestamp: Long?) =
    insertConversation(conversationId = convId, listId = listId, openTimestamp = openTimestamp, closeTimestamp = closeTimestamp)

fun ConversationMessageQueries.getMessagesByConversationId(conversationId: String) = getByConversationId(conversationId)

/**
 * The arguments are named, so msg lands in message and the others in their same-named columns.
 */
fun ConversationMessageQueries.insertMessage(
    msgId: String,
    convId: String,
    status: Long,
    timestamp: Long,
    msgTypeId: Long,
    msg: String,
    convAiId: String?,
    convAiType: Long?,
    rating: Long?,
) = insertMessage(
    messageId = msgId, conversationId = convId, status = status, timestamp = timestamp, msgTypeId = msgTypeId,
    message = msg, convAiId = convAiId, convAiType = convAiType, rating = rating,
)

fun ConversationMessageOfferQueries.getOffers(messageId: String) = getOffersByMessageId(messageId)

fun ConversationMessageSearchParameterQueries.getParameters(messageId: String) = getSearchParametersByMessageId(messageId)

/**
 * These arguments are positional, so they rely on addSearchParameter taking messageId, name, type
 * and value in that order.
 */
fun ConversationMessageSearchParameterQueries.insertParameter(messageId: String, name: String, type: Long, value: String) =
    addSearchParameter(messageId, name, type, value)

/**
 * The generated record holds this column as value_; this getter exposes it as value.
 */
val ConversationMessageSearchParameterRecord.value: String get() = value_

fun WelteRaQueries.getWelteRaById(conversationId: String) = getByWelteRaId(conversationId)

fun WelteRaQueries.deleteAllWelteRaById(conversationId: String) = deleteWelteRa(conversationId)

/**
 * The rows come from the generated getByWelteRaId query, keyed by the conversation id.
 */
fun WelteRaMessageQueries.getMessagesByConversationId(conversationId: String) = getByWelteRaId(conversationId)

/**
 * The first ten arguments are positional and must match the generated order; type is stored in the
 * column named code.
 */
fun WelteRaMessageQueries.insertWelteRaMessage(
    messageId: String,
    conversationId: String,
    status: Long,
    timestamp: Long,
    msgTypeId: Long,
    msg: String,
    convAiId: String?,
    convAiType: Long?,
    queuePosition: Long?,
    waitTime: Long?,
    type: String?,
    name: String?,
) = insertWelteRaMessage(
    messageId, conversationId, status, timestamp, msgTypeId, msg, convAiId, convAiType, queuePosition, waitTime,
    code = type, name = name,
)
