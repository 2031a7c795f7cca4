package app.model

import android.os.Parcel
import android.os.Parcelable

/** HTTP cookie with its attributes. */
data class HttpCookie(
    /** Cookie name. */
    val name: String,

    /** Cookie value without metadata attributes. */
    val value: String,

    /** Cookie domain. */
    val domain: String,

    /** Cookie path. */
    val path: String,

    /** Expiry time, or null when absent. */
    val expires: Long?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(domain)
        dest.writeString(path)
        // A leading flag marks whether an expiry value follows.
        if (expires == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written only after flag 1, so the reader reads a long only when the flag is
            // non-zero.
            dest.writeLong(expires)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HttpCookie> = object : Parcelable.Creator<HttpCookie> {
            override fun createFromParcel(parcel: Parcel): HttpCookie {
                // Reads follow the write order; each text field must be non-null or the assertion
                // throws.
                return HttpCookie(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<HttpCookie?> {
                return arrayOfNulls(size)
            }
        }
    }
}
