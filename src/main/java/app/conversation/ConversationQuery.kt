/*
 * Sealed base type for conversation lookups; ConversationRepository.load accepts only
 * ConversationById.
 */
package app.conversation

sealed class ConversationQuery
