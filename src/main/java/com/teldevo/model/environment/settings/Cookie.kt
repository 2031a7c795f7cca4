/*
 * Describes one cookie by name, title, storage kind, optional description and optional ttl, and
 * parcels these fields in that fixed order. The name and storage are handed to their own writers
 * and creators. The title must be non-null on read, while description and ttl may round-trip as
 * null.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class Cookie(
    val name: CookieName,
    private val title: String,
    val storage: CookieStorage,
    private val description: String?,
    private val ttl: String?,
) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Cookie> =
            object : Parcelable.Creator<Cookie> {
                override fun createFromParcel(parcel: Parcel): Cookie {
                    // The reads mirror writeToParcel one for one. Swapping any two positions would
                    // shift every later field, so the nested CookieName and CookieStorage readers
                    // would consume the wrong strings.
                    return Cookie(
                        CookieName.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        CookieStorage.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Cookie?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        name.writeToParcel(out, flags)
        out.writeString(title)
        storage.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(ttl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
