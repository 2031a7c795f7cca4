/*
 * Holds one extra-service entry as a provider id and an amount, both strings, and carries it
 * through an Android Parcel. writeToParcel writes providerId and then amount, and CREATOR reads
 * them back in that same order, so the two must change together. equals and hashCode use both
 * fields. toString joins them with a hyphen, so providerId "p1" with amount "2" gives "p1-2".
 */
package com.teldevo.model.search.filter.wellKnown.extraServices

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

class ExtraServiceElement(
    private val providerId: String,
    private val amount: String,
) : Parcelable {
    /**
     * Each instance is passed to ModelRegistry.register while it is being constructed, including
     * the ones CREATOR rebuilds from a parcel.
     */
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(providerId)
        dest.writeString(amount)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ExtraServiceElement> {
            override fun newArray(size: Int): Array<ExtraServiceElement?> = arrayOfNulls(size)
            // The !! turns a null string in the parcel into a NullPointerException rather than an
            // element with a missing field.
            override fun createFromParcel(source: Parcel) = ExtraServiceElement(
                source.readString()!!,
                source.readString()!!
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraServiceElement) return false

        if (providerId != other.providerId) return false
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "$providerId-$amount"
    }
}
