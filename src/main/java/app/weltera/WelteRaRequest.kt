/*
 * Sealed base for onMessageReceived requests, which accepts only LoadConversationRequest.
 */
package app.weltera

internal sealed class WelteRaRequest
