/*
 * Declares an empty sealed class; it has no members or constructor parameters.
 */
package app.weltera

internal sealed class ConversationBase
