/*
 * Wraps the placeholder string that ties a template position to its part, and parcels it as a
 * single string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ParagraphPartKey(val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object ParagraphPartKeyCreator : Parcelable.Creator<ParagraphPartKey> {
        override fun createFromParcel(parcel: Parcel): ParagraphPartKey =
            ParagraphPartKey(parcel.readString()!!)

        override fun newArray(size: Int): Array<ParagraphPartKey?> = arrayOfNulls(size)

        @JvmField
        val CREATOR: Parcelable.Creator<ParagraphPartKey> = this

        /** Stands for the label of the button the legal text refers to. */
        val CTA_BUTTON_LABEL = ParagraphPartKey("%ctaButtonLabel%")
    }
}
