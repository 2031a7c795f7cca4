/*
 * Bundles eight settings parts into one Parcelable by handing the parcel to each part's own parcel
 * code. writeToParcel writes the parts back to back in a fixed order with no markers between them.
 * Creator reads them back in that same order through each part's CREATOR, so the two sequences
 * must stay in step. Adding, removing or reordering a field means changing both. None of the parts
 * is nullable, so no presence flags are written.
 */
package com.teldevo.model.environment.settings

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

data class Settings(
    val urls: UrlCollection,
    val country: Country,
    val language: Language,
    val currency: Currency,
    val clickIdLengths: ClickIdLengthCollection,
    val abValues: AbValueCollection,
    val remoteSettings: RemoteSettingCollection,
    val cookies: CookieCollection
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        urls.writeToParcel(out, flags)
        country.writeToParcel(out, flags)
        language.writeToParcel(out, flags)
        currency.writeToParcel(out, flags)
        clickIdLengths.writeToParcel(out, flags)
        abValues.writeToParcel(out, flags)
        remoteSettings.writeToParcel(out, flags)
        cookies.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Settings> = Creator()
    }

    class Creator : Parcelable.Creator<Settings> {

        /**
         * Named arguments are evaluated in the order they are written here, not in constructor
         * order, so this list sets the read order and must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Settings = with(parcel) {
            return Settings(
                    urls = UrlCollection.CREATOR.createFromParcel(this),
                    country = Country.CREATOR.createFromParcel(this),
                    language = Language.CREATOR.createFromParcel(this),
                    currency = Currency.CREATOR.createFromParcel(this),
                    clickIdLengths = ClickIdLengthCollection.CREATOR.createFromParcel(this),
                    abValues = AbValueCollection.CREATOR.createFromParcel(this),
                    remoteSettings = RemoteSettingCollection.CREATOR.createFromParcel(this),
                    cookies = CookieCollection.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }

    }

    init {
        // This runs for every instance, including ones built by createFromParcel or by the data
        // class copy().
        ModelRegistry.register(this)
    }
}
