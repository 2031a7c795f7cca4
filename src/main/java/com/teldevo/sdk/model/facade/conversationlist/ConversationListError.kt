/*
 * Exposes the facade ConversationListError under the SDK's conversation list package.
 */
package com.teldevo.sdk.model.facade.conversationlist

typealias ConversationListError = com.teldevo.model.facade.conversationlist.ConversationListError
