/*
 * Pairs a display label with a Locale and parcels the label string followed by the Locale's own
 * encoding. The creator reads the label first and then hands the Parcel to Locale's creator, so
 * the two steps must stay in this order. A Language is registered whether it is constructed
 * directly or from a Parcel.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.model.platform.Locale
import instances.InstanceRegistry

data class Language(val label: String, val locale: Locale) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Language> =
            object : Parcelable.Creator<Language> {
                override fun createFromParcel(parcel: Parcel): Language {
                    return Language(
                        parcel.readString()!!,
                        Locale.CREATOR.createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<Language?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(label)
        locale.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
