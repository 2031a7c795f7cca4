/*
 * Holds one HTML string as a JmVariableContent, registers each instance with ModelRegistry,
 * compares instances by that string and parcels it as a single string.
 */
package com.teldevo.model.search.jm

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry

class JmContentHtml(val value: String) : JmVariableContent() {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return other is JmContentHtml && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmContentHtml> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmContentHtml> {

        /**
         * Reads back the one string that writeToParcel wrote; the !! throws if the parcel holds
         * null in that slot.
         */
        override fun createFromParcel(parcel: Parcel) = JmContentHtml(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<JmContentHtml>(size)
    }
}
