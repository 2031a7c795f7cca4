/*
 * Converts between a mutable Filters search model and a flat list of pill items (FilterItem) shown
 * to the user. createPillFilters turns filter definitions into FilterOption pills for each
 * selected option of a SaleTypeGroup, PropertyGroup or TypeGroup, and into FilterElement pills for
 * single-value filters. withDeselectedFilters recomputes each pill's enabled flag from a set of
 * deselected keys. applyPillFilters writes pills back into Filters: first every FilterElement
 * through FilterConverter and applyFilter, then the FilterOption pills grouped by parent, which
 * toggle the isActive flags of matching values. Unsupported filters are reported as warnings
 * instead of thrown, so one unknown pill does not stop the rest.
 */
package app.filters

import app.cancellation.LottieVectorAnimation
import app.price.PriceItem
import app.rating.CheckoutState
import app.saletype.SaleTypeGroup
import app.errors.PathMatcher
import app.errors.report
import app.filter.FilterItem
import app.filter.FilterItem.FilterElement
import app.filter.FilterItem.FilterOption
import app.mapping.toDistanceFilter
import app.mapping.toFreeCancellationFilter
import app.mapping.toOptionFilter
import app.mapping.toPriceFilter
import app.mapping.toRatingFilter
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.Distance
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.ValueFilter
import com.teldevo.shared.common.search.SearchParamsKey
import app.filtering.Filter
import app.filtering.FilterConverter
import app.filtering.LocalDate2
import app.propertytype.TypeGroup
import app.properties.PropertyGroup

class FilterPillMapper {

    // An inactive filter is applied with its selection reset to the default value.
    private fun applyFilter(filters: Filters, filter: Filter, active: Boolean) {
        // Dispatches on the runtime type; a LottieVectorAnimation is written as converted, since
        // the active flag is not consulted in its branch.
        when (filter) {
            is PriceItem -> {
                // PriceItem's copy takes the default value positionally, unlike the named
                // selectedValue used for the other types.
                val result = if (active) filter else filter.copy(filter.defaultValue())
                filters.price = result.toPriceFilter()
            }
            is LottieVectorAnimation -> filters.freeCancellation = filter.toFreeCancellationFilter()
            is CheckoutState -> {
                val result = if (active) filter else filter.copy(selectedValue = filter.defaultValue())
                filters.rating = result.toRatingFilter()
            }
            is LocalDate2 -> {
                val result = if (active) filter else filter.copy(selectedValue = filter.defaultValue())
                // The LocalDate2 name chooses the target field; a name outside these five keys is
                // only reported.
                when (result.name) {
                    SearchParamsKey.DISTANCE_TO_WATER.value -> {
                        // Each distance branch rebuilds Distance while keeping the other two parts
                        // from the current filters.distance, so applying water and then center
                        // leaves both set; if filters.distance is null, the other two parts stay
                        // null.
                        filters.distance = Distance(
                            toWater = result.toDistanceFilter(),
                            toCenter = filters.distance?.toCenter,
                            toSki = filters.distance?.toSki
                        )
                    }

                    SearchParamsKey.DISTANCE_TO_CENTER.value -> {
                        filters.distance = Distance(
                            toWater = filters.distance?.toWater,
                            toCenter = result.toDistanceFilter(),
                            toSki = filters.distance?.toSki
                        )
                    }

                    SearchParamsKey.DISTANCE_TO_SKI.value -> {
                        filters.distance = Distance(
                            toWater = filters.distance?.toWater,
                            toCenter = filters.distance?.toCenter,
                            toSki = result.toDistanceFilter()
                        )
                    }

                    // Bedrooms and bathrooms share the option-filter conversion and replace the
                    // whole field.
                    SearchParamsKey.BEDROOMS.value -> {
                        filters.bedrooms = result.toOptionFilter()
                    }

                    SearchParamsKey.BATHROOMS.value -> {
                        filters.bathrooms = result.toOptionFilter()
                    }
                    else -> logParsingError(filter)
                }
            }
            else -> logParsingError(filter)
        }
    }

    /**
     * The exception is only reported, with filters category and WARNING severity, never thrown, so
     * the caller's loop carries on.
     */
    private fun logParsingError(filter: Filter) {
        IllegalArgumentException("Unsupported filter: $filter").report(
            category = AppErrorCategory.filters(),
            severity = PathMatcher.WARNING
        )
    }

    /**
     * Each value takes the enabled state of the first option whose name equals value.value, ANDed
     * with !forceInactive; a value with no matching option keeps its current isActive.
     */
    private fun updateValueActiveStates(
        values: List<Value>,
        forceInactive: Boolean,
        options: List<FilterOption>
    ) {
        values.forEach { value ->
            options.firstOrNull { it.name == value.value }
                ?.let { option ->
                    value.isActive = option.isEnabled && !forceInactive
                }
        }
    }

    /**
     * Values holds two nullable lists, important and other, and both are matched against the same
     * options; a null list is skipped.
     */
    private fun updateValuesActiveStates(
        values: ValueFilter.Values,
        forceInactive: Boolean,
        options: List<FilterOption>
    ) {
        values.important?.let { updateValueActiveStates(it, forceInactive, options) }
        values.other?.let { updateValueActiveStates(it, forceInactive, options) }
    }

    /**
     * Mutates filters in place in two passes; elements are applied in pill order, then options
     * grouped by their parent element.
     */
    fun applyPillFilters(filters: Filters, pillFilters: List<FilterItem>, forceInactive: Boolean = false) {
        pillFilters.forEach { pillFilter ->
            when (pillFilter) {
                is FilterElement -> {
                    // forceInactive overrides every pill, so passing true resets each element
                    // filter to its default value.
                    val filterEnabled = pillFilter.isEnabled && !forceInactive
                    // The same enabled flag goes to both the converter and applyFilter, which
                    // decides on default reset.
                    val filter = FilterConverter.toFilter(pillFilter.detailsElement, filterEnabled)
                    applyFilter(filters, filter, filterEnabled)
                }
                is FilterOption -> return@forEach
            }
        }
        // groupBy keeps options of the same parent together so each group's active flag is
        // recomputed once from all its values.
        pillFilters.filterIsInstance<FilterOption>().groupBy { option -> option.parentElement }
            .forEach { (filter, options) ->
                if (filter is PropertyGroup) {
                    filters.properties?.values?.let { values ->
                        updateValuesActiveStates(values, forceInactive, options)
                    }
                    // The group counts as active only when values.active is non-empty after the
                    // update.
                    filters.properties?.apply { active = values.active.isNotEmpty() }
                }
                if (filter is TypeGroup) {
                    filters.type?.values?.let { values ->
                        updateValuesActiveStates(values, forceInactive, options)
                    }
                    filters.type?.apply { active = values.active.isNotEmpty() }
                }
                // Sale types keep a flat list, so the single-list helper is used and activity is
                // any value with isActive set; for example two selected sale types with one
                // deselected pill stay active, while both deselected make it false.
                if (filter is SaleTypeGroup) {
                    filters.saleType?.values?.let { values ->
                        updateValueActiveStates(values, forceInactive, options)
                    }
                    filters.saleType?.apply {
                        active = values.any { element -> element.isActive }
                    }
                }
            }
    }

    /**
     * Returns new pill copies; isEnabled depends only on whether the pill key is in the set, so a
     * pill left out of the set becomes enabled again whatever its earlier state.
     */
    fun withDeselectedFilters(
        pillFilters: List<FilterItem>,
        deselectedFilters: Set<String>
    ): List<FilterItem> =
        pillFilters.map { pillFilter ->
            val deselected = deselectedFilters.contains(pillFilter.key)
            // The when is an expression without else, so these two branches cover every FilterItem
            // subtype.
            when (pillFilter) {
                is FilterElement -> pillFilter.copy(isEnabled = !deselected)
                is FilterOption -> pillFilter.copy(isEnabled = !deselected)
            }
        }

    /**
     * Pills come out in the order of the input filters, with a group contributing one pill per
     * selected option.
     */
    fun createPillFilters(filters: List<Filter>, deselectedFilters: Set<String>): List<FilterItem> {
        val result = mutableListOf<FilterItem>()
        for (filter in filters) {
            // Group options are checked against the deselected set as "group name.option name",
            // for example "X.Y" for option Y of group X, while single filters are checked by
            // filter.name alone; only the five LocalDate2 names that applyFilter handles produce a
            // pill, and any other type produces none.
            val pillFilters = when (filter) {
                is SaleTypeGroup -> filter.options()
                    .filter { it.isSelected() }
                    .map { element ->
                        FilterOption(
                            parentElement = filter,
                            key = element.key(),
                            name = element.name,
                            isEnabled = !deselectedFilters.contains(filter.name + "." + element.name)
                        )
                    }
                is PropertyGroup -> filter.options()
                    .filter { it.isSelected() }
                    .map { element ->
                        FilterOption(
                            parentElement = filter,
                            key = element.key(),
                            name = element.name,
                            isEnabled = !deselectedFilters.contains(filter.name + "." + element.name)
                        )
                    }
                is TypeGroup -> filter.options()
                    .filter { it.isSelected() }
                    .map { element ->
                        FilterOption(
                            parentElement = filter,
                            key = element.key(),
                            name = element.name,
                            isEnabled = !deselectedFilters.contains(filter.name + "." + element.name)
                        )
                    }
                is PriceItem,
                is CheckoutState,
                is LottieVectorAnimation -> listOf(FilterElement(filter, !deselectedFilters.contains(filter.name)))
                is LocalDate2 -> if (filter.name in listOf(
                        SearchParamsKey.DISTANCE_TO_WATER.value,
                        SearchParamsKey.DISTANCE_TO_CENTER.value,
                        SearchParamsKey.DISTANCE_TO_SKI.value,
                        SearchParamsKey.BEDROOMS.value,
                        SearchParamsKey.BATHROOMS.value
                    )
                ) listOf(
                    FilterElement(
                        filter,
                        !deselectedFilters.contains(filter.name)
                    )
                ) else emptyList()
                else -> emptyList()
            }
            // An empty list from a branch adds nothing, so unselected groups and unknown filters
            // leave no pill.
            result.addAll(pillFilters)
        }
        return result
    }

}
