/*
 * Holds an A/B test name and its variation, and flattens both into a Parcel as two strings with
 * the name first. The creator reads them back in the same order. Every instance is passed to
 * InstanceRegistry.register during construction, whether it is built directly or from a Parcel.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import instances.InstanceRegistry

data class AbValue(
    val name: String,
    private val variation: String,
) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AbValue> =
            object : Parcelable.Creator<AbValue> {
                override fun createFromParcel(parcel: Parcel): AbValue {
                    // Both reads use !!, so a Parcel holding null at either position throws
                    // NullPointerException here.
                    return AbValue(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<AbValue?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(name)
        out.writeString(variation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     *  returns the concatenated Ab Test name together with the variation
     */
    override fun toString(): String {
        // No separator is added, so the name "checkout" with the variation "B" gives "checkoutB".
        return name + variation
    }
}
