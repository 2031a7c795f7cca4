/*
 * Wraps a conversation id string as a Parcelable value. Equality and hashing use the string alone,
 * and a parcel holds just that one string: writeToParcel writes it and Creator reads it back.
 */
package app.weltera

import android.os.Parcel
import android.os.Parcelable

internal class ConversationId(val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationId) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "WelteRaId(value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    internal class Creator : Parcelable.Creator<ConversationId> {
        override fun createFromParcel(parcel: Parcel): ConversationId {
            // If the parcel holds a null string, this throws instead of building an id.
            return ConversationId(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ConversationId?> {
            return arrayOfNulls(size)
        }
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationId> = Creator()
    }
}
