/*
 * A Parcelable wrapper for a user agent string, written and read as one string; equality and
 * hashing both use that string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class UserAgent(
    val value: String
) : Parcelable {
    /**
     * Throws if the Parcel holds a null string, because the value is non-null.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAgent> = UserAgentCreator()
    }

    override fun equals(other: Any?) = other is UserAgent && value == other.value

    override fun hashCode() = value.hashCode()

    override fun toString() = "UserAgent(value=$value)"

    class UserAgentCreator : Parcelable.Creator<UserAgent> {
        override fun createFromParcel(source: Parcel) = UserAgent(source)

        override fun newArray(size: Int): Array<UserAgent?> = arrayOfNulls(size)
    }
}
