package com.teldevo.shared.common.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The search query: parameter name to value, in the form the search web service takes.
 */
interface SearchParams : Parcelable {
    fun toMap(): Map<String, String>
}

/**
 * Search params held as a plain map, e.g. parsed from a search link or rebuilt from another
 * params' map.
 */
@Parcelize
data class SearchFiltersParams(private val params: Map<String, String>) : SearchParams {
    override fun toMap(): Map<String, String> = params
}

/**
 * The query keys the app reads and writes.
 */
enum class SearchParamsKey(val value: String) {
    LOCATION("location"),
    ARRIVAL("arrival"),
    DURATION("duration"),
    DATE_RANGE("dateRange"),
    DATE_RANGE_MODE("dateRangeMode"),
    ADULTS("adults"),
    CHILDREN("children"),
    CHILDREN_AGES("childrenAges"),
    PETS("pets"),
    BEDROOMS("bedrooms"),
    BATHROOMS("bathrooms"),
    PROPERTIES("properties"),
    DISTANCE_TO_WATER("toWater"),
    DISTANCE_TO_CENTER("toCenter"),
    DISTANCE_TO_SKI("toSki"),
    TO_LOCATION("toLocation"),
    TO_LOCATION_COORDS("toLocationCoords"),
    SORT_BY("sot"),
    PRICE_TYPE("pricetype"),
    EXPOSED_PRICE_TYPE("exposedPriceType"),
    EXTRA_SERVICES("extraServices"),
    GOOGLE_PLACE_ID("gpid"),
    VALIDATION_CONTEXT("validationCtx"),
}

fun read(params: SearchParams?): SearchParamsReader = SearchParamsReader.from(params)

@JvmName("readParams")
fun SearchParams.read(): SearchParamsReader = SearchParamsReader.from(this)

fun edit(params: SearchParams?): SearchParamsEditor = SearchParamsEditor(params?.toMap().orEmpty())

@JvmName("editParams")
fun SearchParams.edit(): SearchParamsEditor = SearchParamsEditor(this)

/**
 * The params as they are sent: keys with an empty value are left out.
 */
fun SearchParams.toExportMap(): Map<String, String> = toMap().filterValues { it.isNotEmpty() }

/**
 * Drops an arrival or a date range that starts before today, with the duration or range mode that
 * belongs to it.
 */
fun SearchParams.withoutInvalidDates(): SearchParams {
    val reader = read()
    val today = SearchDates.today()
    val editor = edit()
    reader.arrival?.let { if (it.before(today)) editor.removeParams(SearchParamsKey.ARRIVAL, SearchParamsKey.DURATION) }
    reader.dateRangeFrom?.let { if (it.before(today)) editor.removeParams(SearchParamsKey.DATE_RANGE, SearchParamsKey.DATE_RANGE_MODE) }
    return editor.toSearchParams()
}

object SearchParamsBuilder {
    /**
     * Params that ask the server to skip search validation ("static" context).
     */
    fun forDisabledValidation(): SearchParams =
        SearchFiltersParams(mapOf(SearchParamsKey.VALIDATION_CONTEXT.value to "static"))
}
