/*
 * Multi-choice guest selection: a sorted option list plus the option values currently active. The
 * parcel holds the active-value count and its ints, then the option count and each option. The
 * creator reads them in that exact order before the constructor checks run.
 */
package com.teldevo.model.search.guests

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class GuestsMultiSelection(
    val activeOptionValues: List<Int>,
    val options: List<GuestsOption>
) : GuestsSelection() {
    class GuestsMultiSelectionCreator : Parcelable.Creator<GuestsMultiSelection> {
        override fun createFromParcel(parcel: Parcel): GuestsMultiSelection {
            val activeOptionValuesCount = parcel.readInt()
            val activeOptionValues = ArrayList<Int>(activeOptionValuesCount)
            repeat(activeOptionValuesCount) {
                activeOptionValues += parcel.readInt()
            }
            val optionsCount = parcel.readInt()
            val options = ArrayList<GuestsOption>(optionsCount)
            repeat(optionsCount) {
                options += GuestsOption.CREATOR.createFromParcel(parcel)
            }

            return GuestsMultiSelection(activeOptionValues, options)
        }

        override fun newArray(size: Int) = arrayOfNulls<GuestsMultiSelection>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestsMultiSelection> =
            GuestsMultiSelectionCreator()
    }

    init {
        // Options must already be in ascending value order, and duplicates are tolerated because
        // sortedBy is stable. For example, values [1, 3, 2] throw.
        require(options.sortedBy { it.value } == options)
        // An empty active list passes; otherwise at least one option value must appear in it. For
        // example, active [2, 9] with options [1, 2] passes.
        require(activeOptionValues.isEmpty() || options.any { activeOptionValues.contains(it.value) })

        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(activeOptionValues.size)
        activeOptionValues.forEach {
            out.writeInt(it)
        }
        out.writeInt(options.size)
        options.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
