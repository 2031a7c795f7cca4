/*
 * Holds one conversation's id and creation time in milliseconds, parcelable for Android bundles.
 */
package conversationlist

import android.os.Parcelable
import app.conversation.ConversationId
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationListItem(
    val conversationId: ConversationId,
    val creationTimestampInMs: Long
) : Parcelable
