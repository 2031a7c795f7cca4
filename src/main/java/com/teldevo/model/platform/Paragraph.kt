/*
 * Models a paragraph as a template string plus a non-empty list of ParagraphPart items, and
 * registers each instance with ModelRegistry. writeToParcel writes the template, then the part
 * count, then each part in order. createFromParcel reads them back in that same order, so the two
 * methods must change together.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import java.util.ArrayList

data class Paragraph(
    val template: String,
    val parts: List<ParagraphPart>
) : Parcelable {
    init {
        // Construction throws IllegalArgumentException on an empty list, and that includes a
        // parcel whose stored count is zero.
        require(parts.isNotEmpty())
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(template)
        out.writeInt(parts.size)
        parts.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Paragraph> {
        override fun createFromParcel(parcel: Parcel): Paragraph =
            Paragraph(
                template = parcel.readString()!!,
                parts = parcel.readInt().let { count ->
                    ArrayList<ParagraphPart>(count).apply {
                        repeat(count) {
                            add(ParagraphPart.createFromParcel(parcel))
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<Paragraph?> {
            return arrayOfNulls(size)
        }
    }
}
