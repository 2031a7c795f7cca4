/*
 * Carries a string-to-string map through an Android Parcel: the entry count goes first, then each
 * key followed by its value, and Creator reads that layout back into a LinkedHashMap that keeps
 * the written order.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import registry.ModelRegistry

data class RemoteSettingCollection(val values: Map<String, String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(values.size)

        for ((key, value) in values) {
            writeString(key)
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSettingCollection> = Creator()
    }

    class Creator : Parcelable.Creator<RemoteSettingCollection> {

        override fun createFromParcel(parcel: Parcel): RemoteSettingCollection = with(parcel) {
            // The count both presizes the map and bounds the loop, so a count of 0 yields an empty
            // map.
            val size = readInt()
            return RemoteSettingCollection(
                    values = LinkedHashMap<String, String>(size).apply {
                        for (i in 0 until size) {
                            // Arguments evaluate left to right, so the key is read before its
                            // value; a null string read here throws.
                            put(readString()!!, readString()!!)
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<RemoteSettingCollection?> {
            return arrayOfNulls(size)
        }

    }

    init {
        ModelRegistry.register(this)
    }
}
