package com.teldevo.shared.common.search

import com.teldevo.shared.common.model.filters.DateRangeMode
import java.util.Date

/**
 * Edits a copy of search params; every call returns this editor, toSearchParams gives the result.
 */
class SearchParamsEditor(params: Map<String, String>) {

    constructor(params: SearchParams) : this(params.toMap())

    private val params = LinkedHashMap(params)

    private fun set(key: SearchParamsKey, value: String?) = apply {
        if (value == null) params.remove(key.value) else params[key.value] = value
    }

    fun location(id: String) = set(SearchParamsKey.LOCATION, id)

    /** A search around a point: the radius goes under toLocation and the point as "lat,lng". */
    fun toLocation(lat: Double, lng: Double, radius: Number) =
        set(SearchParamsKey.TO_LOCATION, radius.toString()).set(SearchParamsKey.TO_LOCATION_COORDS, "$lat,$lng")

    fun extraServices(raw: String) = set(SearchParamsKey.EXTRA_SERVICES, raw)

    /** Concrete dates replace a date range. */
    fun setConcreteDates(arrival: Date, departure: Date) = setArrival(arrival)
        .setDuration(SearchDates.daysBetween(arrival, departure))

    fun setArrival(arrival: Date) = set(SearchParamsKey.ARRIVAL, SearchDates.write(arrival))
        .removeParams(SearchParamsKey.DATE_RANGE, SearchParamsKey.DATE_RANGE_MODE)

    fun setDuration(nights: Int) = set(SearchParamsKey.DURATION, nights.toString())

    /** Flexible dates replace an arrival; the duration stays as the stay length. */
    fun setDateRange(from: Date, to: Date, mode: DateRangeMode?) =
        set(SearchParamsKey.DATE_RANGE, SearchDates.write(from) + "~" + SearchDates.write(to))
            .set(SearchParamsKey.DATE_RANGE_MODE, mode?.value)
            .removeParams(SearchParamsKey.ARRIVAL)

    /** Takes each key's value from [source]; a key it lacks is removed here too. */
    fun copyParams(source: SearchParams?, vararg keys: SearchParamsKey) = apply {
        val from = source?.toMap().orEmpty()
        keys.forEach { set(it, from[it.value]) }
    }

    fun removeParams(vararg keys: SearchParamsKey) = apply { keys.forEach { params.remove(it.value) } }

    /** Removes each key whose value equals the given default. */
    fun removeDefaults(defaults: Map<SearchParamsKey, String>) = apply {
        defaults.forEach { (key, value) -> if (params[key.value] == value) params.remove(key.value) }
    }

    fun removeGuestsDefaults() = removeDefaults(SearchDefaults.guests)

    /** Adds or removes one amenity in the properties collection. */
    fun updateProperty(name: String, active: Boolean) = apply {
        val values = params[SearchParamsKey.PROPERTIES.value]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        val updated = if (active) (values + name).distinct() else values - name
        set(SearchParamsKey.PROPERTIES, updated.joinToString(",").takeIf { it.isNotEmpty() })
    }

    fun toSearchParams(): SearchParams = SearchFiltersParams(LinkedHashMap(params))
}
