/*
 * Holds one labelled option of an alternative with an active flag, parcelled as an int flag and
 * then the label, and read back in that order.
 */
package com.teldevo.model.search.list

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class AlternativeSpecific(
    val isActive: Boolean,
    val label: String,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeSpecific> = AlternativeSpecificCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeString(label)
    }

    class AlternativeSpecificCreator : Parcelable.Creator<AlternativeSpecific> {
        /**
         * Any nonzero flag reads as active, and a null label in the parcel throws on the non-null
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel) = AlternativeSpecific(
            isActive = parcel.readInt() != 0,
            label = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<AlternativeSpecific?> {
            return Array(size) { null }
        }
    }
}
