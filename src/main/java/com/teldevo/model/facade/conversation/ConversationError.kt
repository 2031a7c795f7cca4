/*
 * Fixes the error category to the conversation code from ErrorCodes, passes subcategory, message
 * and cause straight to ModelError, and registers each instance with ModelRegistry.
 */
package com.teldevo.model.facade.conversation

import codes.ErrorCodes
import com.teldevo.model.error.ModelError
import errors.ErrorCategory
import core.ErrorSubcategory
import registry.ModelRegistry

/**
 * Specialization for conversation [ModelError].
 */
class ConversationError(
    subcategory: ErrorSubcategory,
    message: String? = null,
    cause: Throwable? = null,
) : ModelError(ErrorCategory.of(ErrorCodes.CONVERSATION), subcategory, message, cause) {
    init {
        ModelRegistry.register(this)
    }
}
