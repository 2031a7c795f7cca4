/*
 * A keyed piece of paragraph text with a type string and an optional UrlString link, registered
 * with ModelRegistry when built. It parcels three strings, then a flag int, and then the link's
 * own fields only when the flag is 1.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class ParagraphPart(
    val key: String,
    val text: String,
    val type: String,
    val link: UrlString?
) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(text)
        out.writeString(type)
        // The flag tells the reader whether link data follows; a null link writes 0 and nothing
        // after it.
        if (link != null) {
            out.writeInt(1)
            link.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParagraphPart> {
        override fun createFromParcel(parcel: Parcel): ParagraphPart =
            ParagraphPart(
                key = parcel.readString()!!,
                text = parcel.readString()!!,
                type = parcel.readString()!!,
                link = if (parcel.readInt() == 0) null else UrlString.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ParagraphPart?> {
            return arrayOfNulls(size)
        }
    }
}
