/*
 * Wraps a cookie group name string as a parcelable value. As a data class it is compared by its
 * string, which lets it serve as a map key in CookieCollection. The companion also defines the
 * analytical and marketing names.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class CookieGroupName(val value: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CookieGroupName> =
            object : Parcelable.Creator<CookieGroupName> {
                override fun createFromParcel(parcel: Parcel): CookieGroupName {
                    return CookieGroupName(
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CookieGroupName?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * These are built when the companion initializes, so they also pass through
         * InstanceRegistry.register. An instance read from a Parcel with the value "analytical"
         * equals ANALYTICAL but is a separate object.
         */
        val ANALYTICAL = CookieGroupName("analytical")
        val MARKETING = CookieGroupName("marketing")
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
