/*
 * Wraps a LoaderOffer snapshot as a LoaderOfferEvent. When parceled it writes the offer's fields
 * directly, with no header of its own, so its parcel form is the same as that of a bare
 * LoaderOffer.
 */
package com.teldevo.model.facade.offer.loader

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class LoaderOfferChangedEvent(
    val offer: LoaderOffer,
) : LoaderOfferEvent() {

    init {
        ModelRegistry.register(this)
    }

    class ParcelCreator : Parcelable.Creator<LoaderOfferChangedEvent> {

        /**
         * Uses LoaderOffer.CREATOR directly to match writeToParcel, which passes all writing to
         * the offer.
         */
        override fun createFromParcel(parcel: Parcel) =
            LoaderOfferChangedEvent(LoaderOffer.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LoaderOfferChangedEvent?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = offer.writeToParcel(out, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoaderOfferChangedEvent> = ParcelCreator()
    }
}
