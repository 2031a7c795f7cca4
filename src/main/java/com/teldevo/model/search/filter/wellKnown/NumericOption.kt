/*
 * A labelled integer choice that can be written to an Android Parcel and rebuilt from one, with
 * the label first and the value second.
 */
package com.teldevo.model.search.filter.wellKnown

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class NumericOption(private val label: String, val value: Int) : Parcelable {

    init { ModelRegistry.register(this) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(value)
    }

    class NumericOptionCreator : Parcelable.Creator<NumericOption> {

        /**
         * The arguments are evaluated left to right, so the label is read before the value, as
         * written. The !! throws if a null string sits where the label belongs.
         */
        override fun createFromParcel(source: Parcel): NumericOption =
                NumericOption(source.readString()!!, source.readInt())

        override fun newArray(size: Int): Array<NumericOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = NumericOptionCreator()
    }
}
