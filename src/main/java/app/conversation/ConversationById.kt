/*
 * Query that asks the repository's load to fetch one conversation by its id.
 */
package app.conversation

class ConversationById(val id: ConversationId) : ConversationQuery()
