/*
 * Sealed base for requests the repository accepts when loading a snapshot.
 */
package conversationlist

sealed class ListRequest
