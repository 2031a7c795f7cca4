package app.conversation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a unique conversation identifier.
 */
@Parcelize
data class ConversationId(val value: String) : Parcelable
