/*
 * Parcelable holder for a feedback text and an optional message id, written and read back in the
 * same order: text first, then message id. The text is read with !!, so a parcel holding null
 * there throws when read.
 */
package app.feedback

import android.os.Parcel
import android.os.Parcelable

internal data class ConvAiFeedback(val text: String, val messageId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(messageId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConvAiFeedback> {
        override fun createFromParcel(parcel: Parcel): ConvAiFeedback = ConvAiFeedback(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ConvAiFeedback>(size)
    }
}
