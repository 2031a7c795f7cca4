/*
 * Wraps a cookie name string so it can be parcelled as a single string and compared by that
 * string. The creator requires a non-null string and throws NullPointerException through !!
 * otherwise; it also registers each new instance.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class CookieName(val value: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CookieName> =
            object : Parcelable.Creator<CookieName> {
                override fun createFromParcel(parcel: Parcel): CookieName {
                    return CookieName(
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CookieName?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Cookie writes its name first, so this string is the first field Cookie's creator reads.
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
