/*
 * Single-choice guest selection: one active value picked from a sorted option list, with an
 * optional age label. The parcel layout is the active value, the option count, each option, then
 * the label, and the creator reads it in the same order.
 */
package com.teldevo.model.search.guests

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class GuestsSingleSelection(
    val activeOptionValue: Int,
    val options: List<GuestsOption>,
    val ageLabel: String?
) : GuestsSelection() {
    class GuestsSingleSelectionCreator : Parcelable.Creator<GuestsSingleSelection> {
        override fun createFromParcel(parcel: Parcel): GuestsSingleSelection {
            val activeOptionValue = parcel.readInt()
            val optionsCount = parcel.readInt()
            val options = ArrayList<GuestsOption>(optionsCount)
            repeat(optionsCount) {
                options += GuestsOption.CREATOR.createFromParcel(parcel)
            }
            // A nullable read, matching writeString on an ageLabel that may be null.
            val ageLabel = parcel.readString()

            return GuestsSingleSelection(activeOptionValue, options, ageLabel)
        }

        override fun newArray(size: Int) = arrayOfNulls<GuestsSingleSelection>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestsSingleSelection> =
            GuestsSingleSelectionCreator()
    }

    init {
        // Options must be in ascending value order: values [0, 1, 2] pass, while [2, 1] throws.
        require(options.sortedBy { it.value } == options)
        // The active value must match some option, so an empty option list always throws. For
        // example, active 3 with options [0, 1, 2] throws.
        require(options.any { it.value == activeOptionValue })

        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activeOptionValue)
        out.writeInt(options.size)
        options.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(ageLabel)
    }
}
