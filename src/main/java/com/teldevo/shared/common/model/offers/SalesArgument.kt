/*
 * Models a sales argument that Gson parses from JSON and that can be passed as a Parcelable.
 * Properties and slot are private and exposed only through the getters. The type string is matched
 * to an enum, with a fallback for unknown values. The slot is read as decimal digit flags: for
 * example, slot 10010000 makes both isForApp and isHighlight true.
 */
package com.teldevo.shared.common.model.offers

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SalesArgument(
    @SerializedName("props") private val properties: Properties?,
    @SerializedName("slot") private val slot: Int,
    @SerializedName("type") val typeName: String?,
) : Parcelable {

    @Parcelize
    data class Properties(
        val icon: String?,
        val label: String?,
        val tooltip: String?,
        val propertyHighlightText: String?,
    ) : Parcelable

    /**
     * Each known type pairs its JSON type string with a priority, and the priorities fall by ten
     * down the list.
     */
    enum class SalesArgumentType(val typeName: String, val priority: Int) {
        VALUE_FOR_MONEY(VALUE_FOR_MONEY_TYPE, 1010),
        FREE_CANCELLATION(FREE_CANCELLATION_TYPE, 1000),
        AGRITURISMO(AGRITURISMO_TYPE, 990),
        HIGH_DEMAND(HIGH_DEMAND_TYPE, 980),
        UNIQUE_AMENITY(UNIQUE_AMENITY_TYPE, 970),
        /**
         * UNKNOWN carries its own type string, so trackingName reports "unknown" for an
         * unrecognised type, not the raw value.
         */
        UNKNOWN("unknown", 950),
        ;

        companion object {
            fun fromTypeName(typeName: String?): SalesArgumentType {
                // The match is exact and case-sensitive, so null or a string such as
                // "ValueForMoney" yields UNKNOWN.
                return entries.find { it.typeName == typeName } ?: UNKNOWN
            }
        }
    }

    fun getType() = SalesArgumentType.fromTypeName(typeName)

    /** The argument's name in tracking events: its type's. */
    val trackingName: String get() = getType().typeName

    fun getLabel() = properties?.label

    fun getTootTipText() = properties?.tooltip

    fun getIconName() = properties?.icon

    fun getHighLightText() = properties?.propertyHighlightText

    // The slot encodes flags as decimal digits; the fifth digit marks app-only arguments.
    fun isForApp(): Boolean = (slot / 10000).rem(10) > 0

    // The eighth digit of the slot marks highlighted arguments.
    fun isHighlight(): Boolean = (slot / 10000000).rem(10) > 0

    companion object {
        const val MAX_VISIBLE_COUNT = 2
        private const val VALUE_FOR_MONEY_TYPE = "valueForMoney"
        private const val FREE_CANCELLATION_TYPE = "free_cancellation"
        private const val HIGH_DEMAND_TYPE = "highDemand"
        private const val UNIQUE_AMENITY_TYPE = "uniqueAmenity"
        private const val AGRITURISMO_TYPE = "agriturismo"
    }
}
