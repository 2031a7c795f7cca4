/*
 * Pairs a display label and domain with a Locale and a Market, and parcels them in the order
 * label, locale, market, domain. The nested Locale and Market write and read their own fields in
 * place. The creator must therefore call them between the two string reads, in exactly that order,
 * to stay aligned.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable

import com.teldevo.model.platform.Locale
import instances.InstanceRegistry

data class Country(val label: String, val locale: Locale, val market: Market, val domain: String) : Parcelable {
    init {
        InstanceRegistry.register(this)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Country> =
            object : Parcelable.Creator<Country> {
                override fun createFromParcel(parcel: Parcel): Country {
                    return Country(
                        parcel.readString()!!,
                        Locale.CREATOR.createFromParcel(parcel),
                        Market.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Country?> {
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
        // Market writes only its id string, so it takes up one string slot between the locale and
        // the domain.
        market.writeToParcel(out, flags)
        out.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }
}
