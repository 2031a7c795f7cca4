/*
 * Parcelable configuration that names the conversation list to use, carried as a single id string.
 */
package com.teldevo.model.facade.conversationlist

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ConversationListConfig(val id: String) : Parcelable {
    init { ModelRegistry.register(this) }
    /**
     * The no-argument form falls back to the id "shared_conversation_list". Two such instances are
     * equal, because data-class equality compares only id.
     */
    constructor() : this("shared_conversation_list")
    class ConfigParcelCreator : Parcelable.Creator<ConversationListConfig> {
        // This throws if the parcel holds a null string at this position.
        override fun createFromParcel(parcel: Parcel): ConversationListConfig = ConversationListConfig(id = parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationListConfig?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(this@ConversationListConfig.id)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConversationListConfig> = ConfigParcelCreator()
    }
}
