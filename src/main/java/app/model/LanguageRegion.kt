/*
 * Parcelable language/region pair, parcelled as two strings with language first.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LanguageRegion(val language: String, val region: String): Parcelable {
    /**
     * Both reads use !!, so a null in either slot throws during unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    /**
     * Joins the parts with an underscore, so ("en", "US") prints "en_US". This is the form
     * parseLocale splits apart again.
     */
    override fun toString(): String {
        return "${language}_${region}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageRegion> = object : Parcelable.Creator<LanguageRegion> {
            override fun createFromParcel(parcel: Parcel): LanguageRegion {
                return LanguageRegion(parcel)
            }

            override fun newArray(size: Int): Array<LanguageRegion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
