/*
 * Holds one AI-produced conversation message with an optional rating and a ConvAi payload. Each
 * instance is registered with ModelRegistry, and its fields are written to a parcel in the order
 * createFromParcel reads them back.
 */
package com.teldevo.model.facade.conversation

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.convai.ConvAi
import registry.ModelRegistry
import time.TimeProvider

data class ConversationAiMessage(
    override val id: String,
    override val timeStampMs: Long = TimeProvider.now(),
    override val status: ConversationMessageStatus = ConversationMessageStatus.SUCCESS,
    val rating: ConversationMessageRating?,
    internal val value: ConvAi,
) : ConversationMessage() {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(timeStampMs)
        status.writeToParcel(out, flags)
        // Writes 1 and then the rating, or only 0 when the rating is null. The let result is Unit,
        // not null, so the elvis fires only for a null rating.
        rating
            ?.also { out.writeInt(1) }
            ?.let { it.writeToParcel(out, flags) }
            ?: out.writeInt(0)
        value.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConversationAiMessage> {
        override fun createFromParcel(parcel: Parcel) = ConversationAiMessage(
            id = parcel.readString()!!,
            timeStampMs = parcel.readLong(),
            status = ConversationMessageStatus.CREATOR.createFromParcel(parcel),
            rating = if (parcel.readInt() == 0) null else ConversationMessageRating.CREATOR.createFromParcel(parcel),
            value = parcelableCreator<ConvAi>().createFromParcel(parcel),
        )
        override fun newArray(size: Int): Array<ConversationAiMessage?> = arrayOfNulls(size)
    }
}
