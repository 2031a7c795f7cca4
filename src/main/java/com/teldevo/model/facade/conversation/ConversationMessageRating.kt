/*
 * Names a negative or a positive rating with a signed value of -1 or 1, and parcels it by constant
 * name.
 */
package com.teldevo.model.facade.conversation

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

/**
 * Pure model to represent a conversation message rating.
 *
 * @property value rating value for calculations
 */
enum class ConversationMessageRating(val value: Int) : Parcelable {

    NEGATIVE(-1), POSITIVE(1);

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConversationMessageRating> {
        /**
         * valueOf throws IllegalArgumentException for a name with no matching constant, so
         * renaming a constant breaks reading parcels written before the rename.
         */
        override fun createFromParcel(parcel: Parcel): ConversationMessageRating = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ConversationMessageRating?> = arrayOfNulls(size)
    }
}
