/*
 * Holds an offer detail given as one string and makes it Parcelable by writing only that string,
 * which the nested creator reads back.
 */
package com.teldevo.model.facade.offer.aggregate.variabledetails

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class OfferHtmlDetailsAggregate(
    val value: String,
) : OfferVariableDetailsAggregate() {

    init {
        // Runs on every construction, including each instance that the creator rebuilds from a
        // parcel.
        ModelRegistry.register(this)
    }

    class ParcelCreator : Parcelable.Creator<OfferHtmlDetailsAggregate> {

        /**
         * If readString returns null, the !! throws a NullPointerException instead of building an
         * instance with a null value.
         */
        override fun createFromParcel(parcel: Parcel) =
            OfferHtmlDetailsAggregate(parcel.readString()!!)

        override fun newArray(size: Int): Array<OfferHtmlDetailsAggregate?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(value)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferHtmlDetailsAggregate> =
            OfferHtmlDetailsAggregate.ParcelCreator()
    }
}
