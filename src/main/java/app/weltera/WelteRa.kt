/*
 * Holds one support conversation as an immutable, parcelable record and checks its invariants on
 * every construction, including each data-class copy. createTrackingEvent turns the record, and
 * optionally one of its messages, into an analytics context.
 */
package app.weltera

import android.os.Parcelable
import app.conversation.ConversationEvent
import app.model.AnalyticsContext
import app.weltera.WelteRaErrorCode.Companion.invalidMessageCode
import app.weltera.message.AiMessage
import app.weltera.message.SupportMessage
import com.teldevo.sdk.model.facade.weltera.WelteRaError
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WelteRa(
    val id: ConversationId,
    val offerId: String,
    val messages: List<SupportMessage>,
    val openTimeStampMs: Long,
    val closeTimeStampMs: Long?,
    val liveAgentTimeStampMs: Long? = null
) : Parcelable {

    init {
        require(id.value.isNotEmpty())
        // Messages must already be in ascending timestamp order. Equal timestamps keep their
        // order, since the sort is stable.
        require(messages == messages.sortedWith(MessageDateComparator()))
        // A null close time passes; otherwise it must not precede the open time, so open 100 with
        // close 90 throws.
        require(openTimeStampMs <= (closeTimeStampMs ?: openTimeStampMs))
        // Only the newest message has to be at or after the open time, and an empty list passes.
        require(openTimeStampMs <= (messages.lastOrNull()?.timestampMs ?: openTimeStampMs) )
    }

    /**
     * Tracking event responsible for any event coming from support convo.
     */
    fun createTrackingEvent(message: SupportMessage?): AnalyticsContext {
        if (message != null) {
            // Membership is checked by id only, so a different object with a matching id is
            // accepted.
            val messageIdPresented = messages.any { it.id == message.id }
            if (!messageIdPresented) {
                throw WelteRaError(
                    code = invalidMessageCode(),
                    message = "Message is not part of conversation."
                )
            }
        }

        return ConversationEvent(
            type = "support_chat",
            uuid = id.value,
            messageId = message?.id,
            id = id.value,
            contextId = (message as? AiMessage)?.id,
            start = openTimeStampMs,
            end = closeTimeStampMs
        ).build()
    }

    internal class MessageDateComparator : Comparator<SupportMessage> {
        override fun compare(a: SupportMessage, b: SupportMessage): Int {
            return compareValues(a.timestampMs, b.timestampMs)
        }
    }
}
