/*
 * Holds an HLS stream URL and an optional fallback URL and writes both to a Parcel. The fallback
 * is preceded by a 0 or 1 presence flag and is written only when the flag is 1. The Parcel
 * constructor reads in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class StreamUrls(val hls: UrlString, val fallbackUrl: UrlString?) : StreamUrlsBase() {
    private constructor(source: Parcel) : this(
        UrlString.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else UrlString.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        hls.writeToParcel(dest, flags)
        // The flag is written even for a null fallback, and the safe call then skips writing the
        // URL.
        fallbackUrl.also { dest.writeInt(if (it == null) 0 else 1) }?.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamUrls> = StreamUrlsCreator()
    }

    override fun equals(other: Any?) = other is StreamUrls && hls == other.hls && fallbackUrl == other.fallbackUrl

    /**
     * Hashes hls only, which stays consistent with equals because equal objects share hls.
     */
    override fun hashCode() = hls.hashCode()

    class StreamUrlsCreator : Parcelable.Creator<StreamUrls> {
        override fun createFromParcel(source: Parcel) = StreamUrls(source)

        override fun newArray(size: Int): Array<StreamUrls?> = arrayOfNulls(size)
    }
}
