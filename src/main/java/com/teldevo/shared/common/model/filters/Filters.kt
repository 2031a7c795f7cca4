package com.teldevo.shared.common.model.filters

import android.os.Parcel
import com.teldevo.shared.common.model.Calendar
import com.teldevo.shared.common.search.SearchParams
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * The filter panel of a search: each section as the server describes it, with the user's
 * choices, plus the other search params. As SearchParams it gives the params with every
 * section's choice written under its query key.
 */
@Parcelize
class Filters(
    var properties: ValueFilter? = null,
    var type: ValueFilter? = null,
    var adults: OptionFilter? = null,
    var children: OptionFilter? = null,
    var bedrooms: OptionFilter? = null,
    var bathrooms: OptionFilter? = null,
    var pets: OptionFilter? = null,
    var distance: Distance? = null,
    var price: PriceFilter? = null,
    var calendar: Calendar? = null,
    var location: Location? = null,
    var liveSearch: LiveSearch? = null,
    var mapZoom: Int? = null,
    var pinboardId: String? = null,
    var rating: RatingFilter? = null,
    var saleType: SaleTypeFilters? = null,
    var freeCancellation: FreeCancellationFilter? = null,
    var dateRange: DateRange? = null,
    var sortingOption: SortingOption? = null,
    var childrenAges: ChildrenAges? = null,
    var discounts: Discounts? = null,
    var params: HashMap<String, String> = HashMap(),
) : SearchParams {

    override fun toMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>(params)
        fun put(key: String, value: String?) {
            if (value.isNullOrEmpty()) map.remove(key) else map[key] = value
        }
        properties?.let { put("properties", it.values.active.joinToString(",") { v -> v.value }) }
        type?.let { put("type", it.values.active.joinToString(",") { v -> v.value }) }
        listOfNotNull(adults, children, bedrooms, bathrooms, pets).forEach {
            put(it.key, it.options.getOrNull(it.selectedCount)?.value.takeIf { _ -> it.active })
        }
        listOfNotNull(distance?.toWater, distance?.toCenter, distance?.toSki).forEach {
            put(it.key, it.activeKey.takeIf { key -> key > 0 }?.toString())
        }
        price?.let { price ->
            val currency = price.values?.currency.orEmpty()
            put("minPricePerNight", price.min.value.takeIf { price.isActive && price.hasMinValueSet() }?.let { "$it$currency" })
            put("maxPricePerNight", price.max.value.takeIf { price.isActive && price.hasMaxValueSet() }?.let { "$it$currency" })
            put("pricetype", price.activePriceType?.key)
        }
        rating?.let { put("rating", it.activeKey.takeIf { key -> key > 1 }?.toString()) }
        saleType?.let { put("saleType", it.values.orEmpty().filter { v -> v.isActive }.joinToString(",") { v -> v.value }) }
        freeCancellation?.let { put("freeCancellation", "1".takeIf { _ -> it.isActive }) }
        discounts?.let { put("discounts", "1".takeIf { _ -> it.isActive }) }
        sortingOption?.let { put("sot", it.activeValue) }
        childrenAges?.let { put("childrenAges", it.agesOf(childCount).joinToString(",")) }
        return map
    }

    /** The number of children chosen: the value of the children section's chosen option. */
    val childCount: Int get() = children?.let { it.options.getOrNull(it.selectedCount)?.value?.toIntOrNull() } ?: 0

    /** An independent copy: every section and choice is copied. */
    fun deepCopy(): Filters {
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return parcelableCreator<Filters>().createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}

/**
 * The filters a filter request returned.
 */
@Parcelize
data class FiltersResult(var filters: Filters) : android.os.Parcelable

/**
 * The sections of [other] with this filters' params kept where [other] has none; this filters
 * when [other] is null.
 */
fun Filters.merge(other: Filters?): Filters? {
    other ?: return this
    return other.deepCopy().also { merged ->
        params.forEach { (key, value) -> merged.params.putIfAbsent(key, value) }
    }
}
