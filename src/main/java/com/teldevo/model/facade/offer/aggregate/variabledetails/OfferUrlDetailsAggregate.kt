/*
 * Holds an offer detail given as a UrlString and makes it Parcelable by handing all the work to
 * UrlString's own writer and CREATOR, so this class adds no tag or length of its own.
 */
package com.teldevo.model.facade.offer.aggregate.variabledetails

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.platform.UrlString
import registry.ModelRegistry

data class OfferUrlDetailsAggregate(
    val value: UrlString,
) : OfferVariableDetailsAggregate() {

    init {
        ModelRegistry.register(this)
    }

    class ParcelCreator : Parcelable.Creator<OfferUrlDetailsAggregate> {

        /**
         * Reads exactly what writeToParcel wrote through UrlString, so the two sides must stay
         * matched, since nothing in the parcel marks where the URL data ends.
         */
        override fun createFromParcel(parcel: Parcel) =
            OfferUrlDetailsAggregate(UrlString.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<OfferUrlDetailsAggregate?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = value.writeToParcel(out, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferUrlDetailsAggregate> =
            OfferUrlDetailsAggregate.ParcelCreator()
    }
}
