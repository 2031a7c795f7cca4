/*
 * Holds one keyed piece of a paragraph: its text, its type name and an optional link. It parcels
 * these as key, text and type, then a 0/1 flag, then the link only when the flag is 1. The creator
 * reads in exactly that order. Because a paragraph writes its parts back to back, any change in
 * field order here shifts every later part.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ParagraphPart(
    val key: ParagraphPartKey,
    val text: String,
    val type: String,
    val link: UrlString?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        key.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(type)
        if (link == null) dest.writeInt(0) else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    class ParagraphPartCreator : Parcelable.Creator<ParagraphPart> {
        override fun createFromParcel(parcel: Parcel): ParagraphPart = ParagraphPart(
            ParagraphPartKey.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else UrlString.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ParagraphPart?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParagraphPart> = ParagraphPartCreator()
    }
}
