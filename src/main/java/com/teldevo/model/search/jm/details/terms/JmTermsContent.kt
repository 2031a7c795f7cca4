/*
 * Wraps a non-empty list of paragraphs and parcels it as a count followed by each paragraph's
 * record, which the creator reads back in the same order.
 */
package com.teldevo.model.search.jm.details.terms

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.Paragraph
import registry.ModelRegistry

data class JmTermsContent(
    /**
     * Paragraphs of the terms and conditions text
     */
    val paragraphs: List<Paragraph>,
) : Parcelable {

    init {
        // An empty list throws IllegalArgumentException, so a parcel whose count is 0 also fails
        // to load.
        require(paragraphs.isNotEmpty())
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmTermsContent> = JmTermsContentCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(paragraphs.size)
        paragraphs.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class JmTermsContentCreator : Parcelable.Creator<JmTermsContent> {
        /**
         * The loop runs once for each unit of the count read first; three paragraphs are stored as
         * 3 and then three records, which Paragraph.CREATOR reads back without class names.
         */
        override fun createFromParcel(parcel: Parcel): JmTermsContent {
            val paragraphs = mutableListOf<Paragraph>()
            repeat(parcel.readInt()) {
                paragraphs.add(Paragraph.CREATOR.createFromParcel(parcel))
            }
            return JmTermsContent(paragraphs)
        }

        override fun newArray(size: Int): Array<JmTermsContent?> {
            return Array(size) { null }
        }
    }
}
