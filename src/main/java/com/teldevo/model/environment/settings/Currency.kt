/*
 * Holds a currency's display label and code and parcels them as two strings, label first. The
 * creator reads them back in that same order. Both reads use !!, so a null at either position
 * throws NullPointerException, and instances from either construction path are registered.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class Currency(val label: String, val code: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> =
            object : Parcelable.Creator<Currency> {
                override fun createFromParcel(parcel: Parcel): Currency {
                    return Currency(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Currency?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(label)
        out.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }
}
