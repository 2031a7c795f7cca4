/*
 * Request for onMessageReceived that loads one conversation by its ConversationId.
 */
package app.weltera

internal class LoadConversationRequest(val conversationId: ConversationId) : WelteRaRequest()
