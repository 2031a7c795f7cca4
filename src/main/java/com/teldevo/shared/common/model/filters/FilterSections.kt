package com.teldevo.shared.common.model.filters

import android.os.Parcelable
import com.teldevo.shared.common.model.Value
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class LatLon(val lat: Double, val lng: Double) : Parcelable {
    /** The query form, "lat,lng". */
    override fun toString(): String = "$lat,$lng"
}

@Parcelize
data class GeoBounds(val northWest: LatLon?, val northEast: LatLon, val southWest: LatLon) : Parcelable

@Parcelize
data class Option(val value: String, val title: String) : Parcelable

/**
 * A numeric choice such as bedrooms: the option at index selectedCount is the chosen one.
 */
@Parcelize
data class OptionFilter(
    val name: String,
    val isVisible: Boolean,
    var selectedCount: Int,
    val options: List<Option>,
    val key: String,
    val uid: String?,
) : Parcelable {
    val active: Boolean get() = selectedCount > 0
}

/**
 * A distance choice; activeKey is the index of the chosen option, 0 for none.
 */
@Parcelize
data class DistanceFilter(
    val name: String,
    val uid: String?,
    val key: String,
    val options: List<Option>,
    var activeKey: Int,
    val isVisible: Boolean,
) : Parcelable {
    @Parcelize
    data class Option(val title: String) : Parcelable
}

@Parcelize
data class Distance(
    val toWater: DistanceFilter?,
    val toCenter: DistanceFilter?,
    val toSki: DistanceFilter?,
) : Parcelable

@Parcelize
data class PriceFilter(
    val name: String,
    val isVisible: Boolean,
    val min: Values,
    val max: Values,
    val priceType: List<PriceType>?,
    var isActive: Boolean = false,
    var activePriceType: PriceType? = priceType?.firstOrNull { it.isDefault },
) : Parcelable {

    /** One bound: the chosen value, if any, within [minValue, maxValue]. */
    @Parcelize
    data class Values(var value: Int?, val minValue: Int, val maxValue: Int, val currency: String? = null) : Parcelable

    @Parcelize
    data class PriceType(val type: String, val key: String, val label: String, val isDefault: Boolean) : Parcelable {
        val typeFoTracking: String get() = type

        override fun toString(): String = label
    }

    @Parcelize
    data class Range(val min: Int, val max: Int) : Parcelable

    /** The bound that carries the currency of the prices. */
    val values: Values? get() = min

    val sliderRanges: Range? get() = Range(min.minValue, max.maxValue)

    fun hasPriceType(): Boolean = !priceType.isNullOrEmpty()

    fun hasMinValueSet(): Boolean = min.value != null && min.value != min.minValue

    fun hasMaxValueSet(): Boolean = max.value != null && max.value != max.maxValue

    fun obtainCurrentMinValue(): Int = min.value ?: min.minValue

    fun obtainCurrentMaxValue(): Int = max.value ?: max.maxValue

    /** Sets both bounds, each kept inside the slider range and min not above max. */
    fun setValuesAndAdjustByRate(minValue: Int, maxValue: Int) {
        val low = minValue.coerceIn(min.minValue, max.maxValue)
        min.value = low
        max.value = maxValue.coerceIn(low, max.maxValue)
    }
}

@Parcelize
data class ValueFilter(
    val name: String,
    val isVisible: Boolean,
    val values: Values,
    var active: Boolean = values.active.isNotEmpty(),
) : Parcelable {

    @Parcelize
    data class Values(val important: List<Value>?, val other: List<Value>? = null) : Parcelable {
        val all: List<Value> get() = important.orEmpty() + other.orEmpty()

        val active: List<Value> get() = all.filter { it.isActive }

        /** Active values first, each group in its given order. */
        val sorted: List<Value> get() = all.sortedByDescending { it.isActive }
    }
}

@Parcelize
data class RatingFilter(
    val name: String,
    val isVisible: Boolean,
    val uid: String?,
    val activeValue: ActiveValue,
    val title: String?,
    val options: List<Option>,
    var activeKey: Int = activeValue.value,
) : Parcelable {
    @Parcelize
    data class ActiveValue(val value: Int, val title: String?) : Parcelable

    @Parcelize
    data class Option(val title: String, val isSelected: Boolean, val id: String?, val link: Link) : Parcelable

    @Parcelize
    data class Link(val value: Int) : Parcelable
}

@Parcelize
data class SaleTypeFilters(
    val name: String,
    val isVisible: Boolean,
    val values: List<Value>,
    var active: Boolean = values.any { it.isActive },
) : Parcelable {
    var isActive: Boolean
        @JvmName("isActiveSaleType") get() = active
        @JvmName("setActiveSaleType") set(value) { active = value }

    fun setActive(value: Value, selected: Boolean) {
        values.filter { it.value == value.value }.forEach { it.isActive = selected }
    }
}

@Parcelize
data class FreeCancellationFilter(
    val name: String,
    val isVisible: Boolean,
    var isActive: Boolean,
    val description: String?,
    val track: String?,
) : Parcelable

/**
 * The children's ages: [values] in the children's order, chosen from [options]; a child without
 * one is [age] old, else the first option's.
 */
@Parcelize
data class ChildrenAges(
    val name: String,
    val isVisible: Boolean,
    val values: List<Int>,
    val options: List<Option>,
    val age: Int?,
) : Parcelable {
    /** The ages of [count] children. */
    fun agesOf(count: Int): List<Int> =
        List(count) { values.getOrNull(it) ?: age ?: options.firstOrNull()?.value?.toIntOrNull() ?: 0 }
}

@Parcelize
data class Discounts(val name: String, val isActive: Boolean, val withDiscounts: Int?) : Parcelable

@Parcelize
data class DateRange(val start: Date, val end: Date, val nights: Int) : Parcelable

enum class DateRangeMode(val value: String) {
    EXTENDED("extended"),
}

@Parcelize
data class Location(
    val uid: String?,
    val name: String,
    val type: String?,
    val isVisible: Boolean,
    val key: String?,
    val geoBounds: GeoBounds?,
) : Parcelable {
    /** The label of the chosen location. */
    val activeLabel: String get() = name
}

@Parcelize
data class SortingOption(
    val name: String,
    val options: List<Value>,
    val isVisible: Boolean,
    var activeValue: String?,
) : Parcelable

/**
 * Tokens for the live-search updates that follow a search.
 */
@Parcelize
data class LiveSearch(val liveSearchTokens: List<String>) : Parcelable

/**
 * Filters shown inline in the result list, between offers.
 */
@Parcelize
data class InlineFilters(val position: Int, val filters: List<String>) : Parcelable
