/*
 * Describes the price filter's state: the active and available ranges, the active price type, the
 * types it may be chosen from, and the name and active flag from FilterDetailsElement.
 * writeToParcel and createFromParcel must walk these fields in the same order. Construction,
 * including from a parcel, checks the active type before registering.
 */
package com.teldevo.model.search.filter.wellKnown.price

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import registry.ModelRegistry

data class PriceFilterDetails(
    val activePriceRange: PriceRange,
    val availablePriceRange: PriceRange,
    val activePriceTypeValue: String,
    val availablePriceTypes: List<PriceTypeDetails>,
    override val name: String,
    override val isActive: Boolean
) : FilterDetailsElement {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        activePriceRange.writeToParcel(out, flags)
        availablePriceRange.writeToParcel(out, flags)

        out.writeString(activePriceTypeValue)
        // The list is stored as its size followed by each element, so the reader knows how many
        // PriceTypeDetails to read; two types write 2 and then both entries.
        out.writeInt(availablePriceTypes.size)
        availablePriceTypes.forEach { it.writeToParcel(out, flags) }

        out.writeString(name)
        // The flag goes out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceFilterDetails> {
            override fun createFromParcel(source: Parcel): PriceFilterDetails {
                val activePriceRange = PriceRange.CREATOR.createFromParcel(source)
                val availablePriceRange = PriceRange.CREATOR.createFromParcel(source)

                val activePriceTypeValue = source.readString()!!
                val availablePriceTypesSize = source.readInt()
                val availablePriceTypes = ArrayList<PriceTypeDetails>(availablePriceTypesSize).apply {
                    repeat(availablePriceTypesSize) {
                        add(PriceTypeDetails.CREATOR.createFromParcel(source))
                    }
                }

                val name = source.readString()!!
                val isActive = source.readInt() != 0

                return PriceFilterDetails(
                    activePriceRange,
                    availablePriceRange,
                    activePriceTypeValue,
                    availablePriceTypes,
                    name,
                    isActive
                )
            }

            override fun newArray(size: Int): Array<PriceFilterDetails?> = arrayOfNulls(size)
        }
    }

    init {
        // Throws IllegalArgumentException when no available type has this value, including when
        // the list is empty. A mismatched parcel therefore fails here, and the instance is never
        // registered.
        require(availablePriceTypes.any { it.type == activePriceTypeValue })
        ModelRegistry.register(this)
    }
}
