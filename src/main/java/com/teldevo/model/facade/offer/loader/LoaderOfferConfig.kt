/*
 * Describes what to load for one offer: its id, its search parameters and a LoaderOfferConfigTtl.
 * It parcels them in a fixed order: a string, a parcelable with its class name, and then the ttl's
 * own fields through its CREATOR.
 */
package com.teldevo.model.facade.offer.loader

import android.os.Parcel
import android.os.Parcelable
import com.teldevo.model.search.parameter.SearchParameters
import registry.ModelRegistry

data class LoaderOfferConfig(
    val offerId: String,
    val searchParameters: SearchParameters,
    val ttl: LoaderOfferConfigTtl,
) : Parcelable {

    init {
        ModelRegistry.register(this)
    }

    class ParcelCreator : Parcelable.Creator<LoaderOfferConfig> {

        /**
         * SearchParameters is resolved with LoaderOfferConfig's class loader from the class name
         * that writeParcelable stored. A null id or null parameters makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            LoaderOfferConfig(parcel.readString()!!,
                parcel.readParcelable<SearchParameters>(LoaderOfferConfig::class.java.classLoader)!!,
                LoaderOfferConfigTtl.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LoaderOfferConfig?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(offerId)
        out.writeParcelable(searchParameters, flags)
        // Must stay last and matched with LoaderOfferConfigTtl.CREATOR, because no length or
        // presence marker sets off the ttl data.
        ttl.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoaderOfferConfig> = LoaderOfferConfig.ParcelCreator()
    }
}
