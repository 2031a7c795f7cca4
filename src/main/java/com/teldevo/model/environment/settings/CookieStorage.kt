/*
 * Wraps the storage kind of a cookie as a string and parcels it as that single string. Four known
 * kinds are predefined in the companion, but the creator accepts any non-null string, so values
 * outside those four round-trip unchanged.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class CookieStorage(val value: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CookieStorage> =
            object : Parcelable.Creator<CookieStorage> {
                override fun createFromParcel(parcel: Parcel): CookieStorage {
                    return CookieStorage(
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CookieStorage?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Compare with == rather than ===, because instances read from a Parcel are new objects
         * that equal these only by value. These constants are also registered when the companion
         * initializes.
         */
        val SESSION_STORAGE = CookieStorage("sessionStorage")
        val LOCAL_STORAGE = CookieStorage("localStorage")
        val COOKIE = CookieStorage("cookie")
        val THIRD_PARTY = CookieStorage("thirdParty")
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
