/*
 * Holds an auth token string as a Parcelable value. Equality and hash follow the string alone, and
 * the parcel form is that one string, written by writeToParcel and read back by the private
 * creator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class AuthToken(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthToken) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "AuthToken(value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthToken> = AuthTokenCreator()
    }

    private class AuthTokenCreator : Parcelable.Creator<AuthToken> {

        override fun createFromParcel(parcel: Parcel): AuthToken? {
            // Reads back the single string written by writeToParcel; a null read throws
            // NullPointerException through the !!.
            return AuthToken(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AuthToken?> {
            return arrayOfNulls(size)
        }
    }
}
