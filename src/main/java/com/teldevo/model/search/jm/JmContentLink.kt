/*
 * Holds one UrlString as a JmVariableContent, registers each instance with ModelRegistry and
 * compares instances by that value; its parcel form is exactly what UrlString writes, with nothing
 * added before or after.
 */
package com.teldevo.model.search.jm

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.ModelRegistry
import com.teldevo.model.platform.UrlString

class JmContentLink(val value: UrlString) : JmVariableContent() {

    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        return other is JmContentLink && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No marker is written here, so the creator below must read with UrlString's own creator
        // to stay aligned with the stream.
        value.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JmContentLink> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JmContentLink> {

        override fun createFromParcel(parcel: Parcel) = JmContentLink(UrlString.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<JmContentLink>(size)
    }
}
