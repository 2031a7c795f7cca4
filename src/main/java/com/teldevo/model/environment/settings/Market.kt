/*
 * Wraps a market id string, parcels it as that single string, and registers each instance on
 * creation.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class Market(val id: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Market> =
            object : Parcelable.Creator<Market> {
                override fun createFromParcel(parcel: Parcel): Market {
                    return Market(
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Market?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the bare id, so a Market with the id "de" prints as "de" rather than in the
     * data-class form Market(id=de).
     */
    override fun toString(): String {
        return id
    }
}
