/*
 * Represents a message typed by the user that can be passed between Android components as a
 * Parcelable. The secondary constructor gives a new message a generated id, the current time and
 * UNSENT status, and the primary constructor restores an existing one. writeToParcel and
 * MessageParcelCreator must handle the fields in the same order: id, timestamp, status, value.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import ids.IdFactory
import time.TimeProvider

data class ConversationUserMessage(override val id: String, override val timeStampMs: Long, override val status: ConversationMessageStatus, val value: String) : ConversationMessage() {
    /**
     * This runs on every construction path, including restores from a parcel and data-class
     * copy(), so each instance gets registered.
     */
    init { ModelRegistry.register(this) }
    constructor(value: String) : this(IdFactory.generate(), TimeProvider.now(), ConversationMessageStatus.UNSENT, value)
    class MessageParcelCreator : Parcelable.Creator<ConversationUserMessage> {
        override fun createFromParcel(parcel: Parcel): ConversationUserMessage = ConversationUserMessage(id = parcel.readString()!!, timeStampMs = parcel.readLong(), status = ConversationMessageStatus.CREATOR.createFromParcel(parcel), value = parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationUserMessage?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(this@ConversationUserMessage.id)
        out.writeLong(this@ConversationUserMessage.timeStampMs)
        this@ConversationUserMessage.status.writeToParcel(out, flags)
        out.writeString(this@ConversationUserMessage.value)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConversationUserMessage> = MessageParcelCreator()
    }
}
