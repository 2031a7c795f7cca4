/*
 * Exposes the facade ConversationError under the SDK's conversation model package.
 */
package com.teldevo.sdk.model.facade.conversation

typealias ConversationError = com.teldevo.model.facade.conversation.ConversationError
