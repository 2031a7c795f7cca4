/*
 * Groups bookable options under one id and label and names the default option. It is copied
 * through a Parcel as three strings, an option count, and then each option written inline. Reading
 * goes through the constructor, so a parcel whose default id matches no option throws on the way
 * in.
 */
package com.teldevo.model.search.jm.details.price

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class JmBookableServiceOptionSelection(
    val id: String,
    val label: String,
    val defaultOptionId: String,
    val options: List<JmBookableServiceOption>,
) : JmBookableService() {
    init {
        // Throws IllegalArgumentException unless some option's id equals defaultOptionId. An empty
        // list always fails this check. Because the check runs before registration, a rejected
        // instance is never registered.
        require(options.any { it.id == defaultOptionId })
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        out.writeString(defaultOptionId)
        // The count tells the reader how many inline records to expect; two options write 2
        // followed by two option records.
        out.writeInt(options.size)
        options.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmBookableServiceOptionSelection> = OptionSelectionCreator()
    }

    class OptionSelectionCreator : Parcelable.Creator<JmBookableServiceOptionSelection> {
        override fun createFromParcel(parcel: Parcel): JmBookableServiceOptionSelection {
            val id = parcel.readString()!!
            val label = parcel.readString()!!
            val defaultOptionId = parcel.readString()!!
            // List runs the lambda once per index in order, so each option is read in sequence
            // from the parcel's current position.
            val options = List(parcel.readInt()) {
                JmBookableServiceOption.CREATOR.createFromParcel(parcel)
            }
            return JmBookableServiceOptionSelection(
                id,
                label,
                defaultOptionId,
                options,
            )
        }

        override fun newArray(size: Int): Array<JmBookableServiceOptionSelection?> =
            arrayOfNulls(size)
    }
}
