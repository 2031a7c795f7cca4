/*
 * A Media subclass holding an HLS UrlString and an optional fallback UrlString, registered with
 * ModelRegistry. It parcels the HLS URL's fields, then a flag int, and then the fallback's fields
 * only when the flag is 1; createFromParcel reads in that same order.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class Video(
    private val hls: UrlString,
    private val fallback: UrlString?
) : Media() {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares both URLs, while hashCode uses only hls. Videos that differ only in
     * fallback therefore share a hash code, which still keeps the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean =
        other is Video && hls == other.hls && fallback == other.fallback

    override fun hashCode(): Int = hls.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        hls.writeToParcel(out, flags)
        if (fallback != null) {
            out.writeInt(1)
            fallback.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video =
            Video(
                hls = UrlString.createFromParcel(parcel),
                fallback = if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlString.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<out Video?> {
            return arrayOfNulls(size)
        }
    }
}
