/*
 * Model error for conversation-list failures. The category is always resolved from
 * ErrorCodes.CONVERSATION_LIST, so callers choose only the subcategory and an optional message and
 * cause.
 */
package com.teldevo.model.facade.conversationlist

import errorcategory.ErrorCategoryResolver
import errorcategory.ErrorSubcategory
import com.teldevo.model.error.ModelError
import registry.ModelRegistry
import errorcode.ErrorCodes

class ConversationListError(subcategory: ErrorSubcategory, message: String? = null, cause: Throwable? = null) : ModelError(ErrorCategoryResolver.resolve(ErrorCodes.CONVERSATION_LIST), subcategory, message, cause) {
    init { ModelRegistry.register(this) }
}
