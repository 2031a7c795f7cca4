package com.teldevo.model.facade.conversation

import android.os.Parcelable

/**
 * Pure model to represent a conversation message.
 *
 * @property [id] conversation message id
 * @property [timeStampMs] message timestamp in milliseconds
 * @property [status] message status
 */
sealed class ConversationMessage : Parcelable {
    abstract val id: String
    /**
     * Conversation requires messages in ascending order of this value, within its open and close
     * times.
     */
    abstract val timeStampMs: Long
    abstract val status: ConversationMessageStatus
}
