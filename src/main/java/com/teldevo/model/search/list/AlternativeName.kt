/*
 * Lists the kinds of alternative searches, each with a string key, and parcels a constant by its
 * Kotlin name rather than by its key.
 */
package com.teldevo.model.search.list

import android.os.Parcel
import android.os.Parcelable
import registry.ModelRegistry

enum class AlternativeName(
    val key: String,
) : Parcelable {
    AMENITIES_FILTER("amenities_filter"),
    CLOSER_NEARBY("closer_nearby"),
    FURTHER_NEARBY("further_nearby"),
    FALLBACK_DATES("fallback_dates"),
    CLOSEST_DATES("closest_dates"),
    PRICE_RANGE("price_range"),
    ACCOMMODATION_TYPE_FILTER("accommodation_type_filter"),
    ALTERNATIVE_LOCATION("alternative_location"),
    ;

    /**
     * Enum init runs once per constant when the class is initialised, so all eight constants are
     * registered, and reading from a parcel returns these existing constants.
     */
    init {
        ModelRegistry.register(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeName> = AlternativeNameCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
    }

    class AlternativeNameCreator : Parcelable.Creator<AlternativeName> {
        /**
         * valueOf expects the constant name, for example "PRICE_RANGE" and not the key
         * "price_range"; an unknown or null name throws.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AlternativeName?> {
            return Array(size) { null }
        }
    }
}
