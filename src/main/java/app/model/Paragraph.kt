/*
 * Pairs a template string with its parts. It parcels them as the template, then the part count,
 * then each part in order. The creator reads them back in the same order, so the count must come
 * before the parts.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Paragraph(val template: String, val parts: List<ParagraphPart>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(template)
        dest.writeInt(parts.size)
        parts.forEach { it.writeToParcel(dest, flags) }
    }

    class ParagraphCreator : Parcelable.Creator<Paragraph> {
        override fun createFromParcel(parcel: Parcel): Paragraph = Paragraph(
            parcel.readString()!!,
            parcel.readInt().let { size ->
                val result = mutableListOf<ParagraphPart>()
                // Each part reads its own fields from the current parcel position, so parts return
                // in written order; a count of zero gives an empty list.
                for (i in 0 until size) result.add(ParagraphPart.CREATOR.createFromParcel(parcel))
                result
            },
        )

        override fun newArray(size: Int): Array<Paragraph?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Paragraph> = ParagraphCreator()
    }
}
