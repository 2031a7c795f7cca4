/*
 * Lists the four states a message can be in, registers each constant with ModelRegistry when the
 * enum initializes, and parcels it by name.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Pure model to represent a conversation message status.
 */
enum class ConversationMessageStatus : Parcelable {

    UNSENT,
    IN_PROGRESS,
    SUCCESS,
    FAILURE;

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConversationMessageStatus> {
        /**
         * Reads the name written by writeToParcel; an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ConversationMessageStatus = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationMessageStatus?> = arrayOfNulls(size)
    }
}
