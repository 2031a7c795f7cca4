/*
 * Wraps a URL string so it can be passed in a Parcel as a single written string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UrlString(val value: String) : Parcelable {
    /**
     * A null string in the Parcel makes the !! throw a NullPointerException.
     */
    constructor(source: Parcel) : this(source.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlString> = object : Parcelable.Creator<UrlString> {
            override fun createFromParcel(source: Parcel): UrlString = UrlString(source)
            override fun newArray(size: Int): Array<UrlString?> = arrayOfNulls(size)
        }
    }
}
