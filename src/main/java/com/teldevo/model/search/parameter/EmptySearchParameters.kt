/*
 * Shared singleton for a parameter set with no entries: lookups return empty lists or null, and it
 * parcels as one placeholder int that the creator discards before returning the same object.
 */
package com.teldevo.model.search.parameter

import android.os.Parcel
import android.os.Parcelable

object EmptySearchParameters : SearchParameters {

    override fun getParametersFor(descriptor: SearchParameterDescriptor): List<SearchParameter> {
        return emptyList()
    }

    override fun getAllParameters(): List<SearchParameter> {
        return emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Equality rests on isEmpty rather than identity, so a SearchParametersImpl built from an
        // empty map also counts as equal.
        return other is SearchParameters && other.isEmpty()
    }

    override fun hashCode(): Int {
        // Hashes an empty list, which gives 1, the same value SearchParametersImpl computes for
        // its own empty flattened list, so equal empty sets hash alike.
        return getAllParameters().hashCode()
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getParametersOrNull(descriptor: SearchParameterDescriptor): List<SearchParameter>? {
        // Returns null directly instead of going through the interface default, which would reach
        // the same result by way of getParametersFor.
        return null
    }

    override fun toString() = "SearchParameters ${getAllParameters()}"

    // Placeholder value; the creator reads it back and returns the singleton
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptySearchParameters> = EmptySearchParametersCreator()

    class EmptySearchParametersCreator :
        Parcelable.Creator<EmptySearchParameters> {
        override fun createFromParcel(source: Parcel): EmptySearchParameters {
            // The int is read and dropped so that the parcel position moves past what
            // writeToParcel wrote and any data after it is read from the right offset.
            source.readInt()
            return EmptySearchParameters
        }

        override fun newArray(size: Int): Array<EmptySearchParameters?> {
            return arrayOfNulls(size)
        }
    }
}
