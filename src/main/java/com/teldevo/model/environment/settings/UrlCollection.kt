/*
 * Parcels a set of URLs, four required and five optional. Required URLs are written directly
 * through UrlString. Each optional URL is preceded by an int flag, 1 when present and 0 when null,
 * and Creator reads that flag to decide whether a UrlString follows. Reads must match the write
 * order exactly, since the parcel holds no field names.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class UrlCollection(
    val baseUrl: UrlString,
    val spUrl: UrlString,
    val checkoutPaymentUrl: UrlString,
    val orderDetailsUrl: UrlString,
    val privacyUrl: UrlString?,
    val termsUrl: UrlString?,
    val legalUrl: UrlString?,
    val faqUrl: UrlString?,
    val lypUrl: UrlString?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Required URLs carry no flag, so the reader always expects a UrlString at each of these
        // four positions.
        baseUrl.writeToParcel(out, flags)
        spUrl.writeToParcel(out, flags)
        checkoutPaymentUrl.writeToParcel(out, flags)
        orderDetailsUrl.writeToParcel(out, flags)
        // let returns Unit when the URL exists, so the elvis branch writes 0 only for a null URL.
        // Example: privacyUrl null and termsUrl set gives 0, then 1 followed by the terms
        // UrlString.
        privacyUrl?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        termsUrl?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        legalUrl?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        faqUrl?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        lypUrl?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlCollection> = Creator()
    }

    class Creator : Parcelable.Creator<UrlCollection> {

        override fun createFromParcel(parcel: Parcel): UrlCollection = with(parcel) {
            return UrlCollection(
                    baseUrl = UrlString.CREATOR.createFromParcel(this),
                    spUrl = UrlString.CREATOR.createFromParcel(this),
                    checkoutPaymentUrl = UrlString.CREATOR.createFromParcel(this),
                    orderDetailsUrl = UrlString.CREATOR.createFromParcel(this),
                    privacyUrl = if (readInt() == 0) null else UrlString.CREATOR.createFromParcel(this),
                    termsUrl = if (readInt() == 0) null else UrlString.CREATOR.createFromParcel(this),
                    legalUrl = if (readInt() == 0) null else UrlString.CREATOR.createFromParcel(this),
                    faqUrl = if (readInt() == 0) null else UrlString.CREATOR.createFromParcel(this),
                    lypUrl = if (readInt() == 0) null else UrlString.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<UrlCollection?> {
            return arrayOfNulls(size)
        }

    }

    init {
        ModelRegistry.register(this)
    }
}
