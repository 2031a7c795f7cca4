/*
 * Distinguishes sandbox from production conversations and parcels them by constant name; unlike
 * the other enums here, it does not register with ModelRegistry.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable

/**
 * Pure model to represent a conversation mode.
 */
enum class ConversationMode : Parcelable {

    SANDBOX, PRODUCTION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConversationMode> {
        /**
         * A null name fails the !! check before valueOf runs.
         */
        override fun createFromParcel(parcel: Parcel): ConversationMode = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationMode?> = arrayOfNulls(size)
    }
}
