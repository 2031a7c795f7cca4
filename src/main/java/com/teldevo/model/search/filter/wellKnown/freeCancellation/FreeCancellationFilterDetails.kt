/*
 * A data class that describes the free-cancellation option as a FilterDetailsElement, with a name,
 * label, description, availability and an active flag. It parcels three strings and then two
 * booleans as ints, and CREATOR reads them back in the same order. Because it is a data class,
 * equals, hashCode, copy and toString all cover the five constructor fields, including the private
 * ones.
 */
package com.teldevo.model.search.filter.wellKnown.freeCancellation

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class FreeCancellationFilterDetails(
    override val name: String,
    private val label: String,
    private val description: String,
    private val isAvailable: Boolean,
    override val isActive: Boolean
) : Parcelable, FilterDetailsElement {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(name)
        dest.writeString(label)
        dest.writeString(description)
        // isAvailable is written before isActive. Swapping these writes without swapping the reads
        // would silently exchange the two flags, because both are plain ints.
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FreeCancellationFilterDetails> {
            override fun newArray(size: Int): Array<FreeCancellationFilterDetails?> = arrayOfNulls(size)
            // Each readString()!! throws if the parcel holds a null string at that position.
            override fun createFromParcel(source: Parcel): FreeCancellationFilterDetails {
                return FreeCancellationFilterDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }
        }
    }
}
