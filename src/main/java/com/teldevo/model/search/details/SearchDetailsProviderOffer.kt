/*
 * Carries one provider's offer: identifiers, a deeplink, a booking type, an optional price, the
 * provider's name, label and optional image, and the ssa and ssc strings. Nested models are
 * written by their own writeToParcel and read back by their creators. Each of the two optional
 * models is preceded by a 0/1 presence int. Constructing an instance, directly or from a parcel,
 * registers it with ModelRegistry.
 */
package com.teldevo.model.search.details

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.Image
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class SearchDetailsProviderOffer(private val id: String,
                                      private val analyticsId: String,
                                      private val deeplink: UrlString,
                                      private val bookingType: SearchDetailsOfferBookingType,
                                      private val price: SearchDetailsOfferPrice?,
                                      private val providerName: String,
                                      private val providerLabel: String,
                                      private val providerImage: Image?,
                                      private val ssa: String?,
                                      private val ssc: String?) : Parcelable {

    init {
        ModelRegistry.registerModel(this)
    }

    /**
     * Reads in exactly the order writeToParcel writes. id, analyticsId, providerName and
     * providerLabel pass through !!, so a null string read for any of them throws. deeplink and
     * bookingType carry no flag and are always read.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString()!!,
                                               `in`.readString()!!,
                                               UrlString.CREATOR.createFromParcel(`in`),
                                               parcelableCreator<SearchDetailsOfferBookingType>().createFromParcel(`in`),
                                               if (`in`.readInt() == 0) null else parcelableCreator<SearchDetailsOfferPrice>().createFromParcel(`in`),
                                               `in`.readString()!!,
                                               `in`.readString()!!,
                                               if (`in`.readInt() == 0) null else Image.CREATOR.createFromParcel(`in`),
                                               `in`.readString(),
                                               `in`.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(analyticsId)
        deeplink.writeToParcel(dest, flags)
        bookingType.writeToParcel(dest, flags)
        // A null price writes only 0, while a present price writes 1 followed by its own fields,
        // so the reader knows whether to call the price creator.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        dest.writeString(providerName)
        dest.writeString(providerLabel)
        if (providerImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            providerImage.writeToParcel(dest, flags)
        }
        // ssa and ssc are nullable and are written as plain strings; they are the last two values
        // in the parcel.
        dest.writeString(ssa)
        dest.writeString(ssc)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDetailsProviderOffer> = object : Parcelable.Creator<SearchDetailsProviderOffer> {
            override fun createFromParcel(`in`: Parcel): SearchDetailsProviderOffer? {
                return SearchDetailsProviderOffer(`in`)
            }

            override fun newArray(size: Int): Array<SearchDetailsProviderOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
