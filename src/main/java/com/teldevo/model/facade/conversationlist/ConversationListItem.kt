/*
 * Parcelable list entry that holds only a conversation id, written and read as one string.
 */
package com.teldevo.model.facade.conversationlist

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ConversationListItem(val conversationId: String) : Parcelable {
    init { ModelRegistry.register(this) }
    class ItemParcelCreator : Parcelable.Creator<ConversationListItem> {
        /**
         * ConversationList calls this creator directly for each item, so this single-string layout
         * must match writeToParcel, with no class header before it.
         */
        override fun createFromParcel(parcel: Parcel): ConversationListItem = ConversationListItem(conversationId = parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationListItem?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(this@ConversationListItem.conversationId)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConversationListItem> = ItemParcelCreator()
    }
}
