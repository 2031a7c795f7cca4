package app.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the status of a message in a conversation.
 */
@Parcelize
enum class MessageStatus : Parcelable {
    /** The message is not sent yet. */
    UNSENT,

    /** The message is being sent. */
    IN_PROGRESS,

    /** The message is successfully sent. */
    SUCCESS,

    /** The message sending failed. */
    FAILURE,
}
