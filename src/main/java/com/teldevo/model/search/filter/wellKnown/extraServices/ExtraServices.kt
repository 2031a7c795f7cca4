/*
 * Wraps an ordered list of ExtraServiceElement and parcels it as a count followed by each
 * element's own fields. CREATOR reads the count and then rebuilds that many elements through
 * ExtraServiceElement.CREATOR, so the element layout must match exactly or every later read
 * shifts. toString joins the element strings with colons, for example "p1-2:p2-5", and an empty
 * list gives an empty string.
 */
package com.teldevo.model.search.filter.wellKnown.extraServices

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry
import java.util.ArrayList

class ExtraServices(private val elements: List<ExtraServiceElement>) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The count goes first because elements have no terminator, and the reader relies on it to
        // know how many elements to read.
        dest.writeInt(elements.size)

        elements.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ExtraServices> {
            override fun newArray(size: Int): Array<ExtraServices?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): ExtraServices {
                val size = source.readInt()
                val elements = ArrayList<ExtraServiceElement>(size)

                // A count of zero reads nothing and yields an empty list.
                repeat(size) {
                    elements += ExtraServiceElement.CREATOR.createFromParcel(source)
                }

                return ExtraServices(elements)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraServices) return false

        // List equality compares position by position, so the same elements in a different order
        // are not equal, and hashCode follows the same rule.
        if (elements != other.elements) return false

        return true
    }

    override fun hashCode(): Int {
        return elements.hashCode()
    }

    override fun toString(): String {
        return elements.joinToString(":") { it.toString() }
    }
}
