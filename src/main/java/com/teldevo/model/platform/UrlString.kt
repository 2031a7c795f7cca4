/*
 * Wraps a URL as a plain non-null string with no parsing or checking, and registers each instance
 * with ModelRegistry. It parcels as a single string, and ParagraphPart and Video write that form
 * inline within their own parcels.
 */
package com.teldevo.model.platform

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class UrlString(val value: String) : Parcelable {
    init {
        ModelRegistry.register(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<UrlString> {
        override fun createFromParcel(parcel: Parcel): UrlString =
            UrlString(parcel.readString()!!)

        override fun newArray(size: Int): Array<UrlString?> {
            return arrayOfNulls(size)
        }
    }
}
