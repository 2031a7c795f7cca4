/*
 * Two validation contexts, each with a string value, that cross an Android Parcel by constant name
 * rather than by value; each constant registers itself with ModelRegistry as the enum initialises.
 */
package com.teldevo.model.search.filter.wellKnown.validation

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class ValidationContext(val value: String) : Parcelable {
    SEARCH("search"),
    STATIC("static");

    class ValidationContextCreator : Parcelable.Creator<ValidationContext> {
        /**
         * Matches the name written by writeToParcel, so STATIC round-trips via "STATIC"; a null
         * string or an unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ValidationContext>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationContext> = ValidationContextCreator()
    }

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
