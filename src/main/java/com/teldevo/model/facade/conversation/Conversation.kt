/*
 * Models a conversation as timestamp-ordered messages between an open time and an optional close
 * time, and checks those bounds when it is built. writeToParcel and CREATOR carry it across
 * parcels in one fixed field order. toAnalyticsContext hands its ids and times to
 * ConversationContextFactory.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable
import core.AnalyticsIdentity
import core.ErrorSubcategory
import registry.ModelRegistry

/**
 * Pure model to represent a conversation.
 */
data class Conversation(
    internal val id: String,
    val messages: List<ConversationMessage>,
    internal val openTimeStampMs: Long,
    internal val closeTimeStampMs: Long?,
) : Parcelable {

    /**
     * A message that is not in messages, compared by data-class equality, throws. A null or
     * contained message falls through the elvis to the factory. Only a ConversationUserMessage
     * fills clientMessageId, and only a ConversationAiMessage fills messageId.
     */
    internal fun toAnalyticsContext(message: ConversationMessage?) =
        message
            ?.takeIf { it !in messages }
            ?.let { throw ConversationError(ErrorSubcategory.invalid(), "Message is not part of conversation.") }
            ?: ConversationContextFactory(
                clientConversationId = id,
                clientMessageId = (message as? ConversationUserMessage)?.id,
                conversationId = AnalyticsIdentity.identify(this),
                messageId = (message as? ConversationAiMessage)?.value?.messageId,
                conversationStart = openTimeStampMs,
                conversationEnd = closeTimeStampMs,
            ).toAnalyticsContext()

    init {
        require(id.isNotEmpty())
        // sortedWith is stable, so equal timestamps pass. Timestamps 5 then 3 sort to 3 then 5,
        // the two lists differ, and require throws IllegalArgumentException.
        require(messages.sortedWith(TimestampComparator()) == messages)
        require(openTimeStampMs <= (closeTimeStampMs ?: openTimeStampMs))
        require(openTimeStampMs <= (messages.firstOrNull()?.timeStampMs ?: openTimeStampMs))
        closeTimeStampMs?.let { messages.lastOrNull()?.let { message ->
            require(closeTimeStampMs >= message.timeStampMs) }
        }
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(messages.size)
        messages.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeLong(openTimeStampMs)
        // A 1 or 0 flag comes before the close time so that createFromParcel can restore a null.
        closeTimeStampMs?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {

        /**
         * Builds through the constructor, so parcel data that breaks the init checks throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Conversation(
            id = parcel.readString()!!,
            messages = mutableListOf<ConversationMessage>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable(Conversation::class.java.classLoader)!!)
                }
            },
            openTimeStampMs = parcel.readLong(),
            closeTimeStampMs = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<Conversation?> = arrayOfNulls(size)
    }

    private class TimestampComparator : Comparator<ConversationMessage> {
        override fun compare(o1: ConversationMessage, o2: ConversationMessage): Int =
            o1.timeStampMs.compareTo(o2.timeStampMs)
    }
}
