package app.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a message in a conversation.
 *
 * @property id The message ID.
 * @property status The status of the message.
 * @property timeStampMs The time stamp of the message in milliseconds.
 */
@Parcelize
sealed class ConversationMessage : Parcelable {
    /**
     * Every subtype must supply these; the repository writes all three into each message row.
     */
    abstract val id: String
    abstract val status: MessageStatus
    abstract val timeStampMs: Long
}
