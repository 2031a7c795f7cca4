/*
 * Load request naming the list id that the repository reads.
 */
package conversationlist

class ConversationLoadRequest(val id: String) : ListRequest()
