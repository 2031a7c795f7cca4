/*
 * Parcelable snapshot of a conversation list, made of an id and its items in order. writeToParcel
 * writes the id, then the item count, then each item inline. The creator reads the count first and
 * rebuilds exactly that many items, so an empty list round-trips as a count of 0.
 */
package com.teldevo.model.facade.conversationlist

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ConversationList(val id: String, val items: List<ConversationListItem>) : Parcelable {
    init { ModelRegistry.register(this) }
    class ListParcelCreator : Parcelable.Creator<ConversationList> {
        override fun createFromParcel(parcel: Parcel): ConversationList = ConversationList(id = parcel.readString()!!, items = List(parcel.readInt(), { ConversationListItem.CREATOR.createFromParcel(parcel) }))
        override fun newArray(size: Int): Array<ConversationList?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(this@ConversationList.id)
        out.writeInt(this@ConversationList.items.size)
        this@ConversationList.items.forEach {
            it.writeToParcel(out, flags)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConversationList> = ListParcelCreator()
    }
}
