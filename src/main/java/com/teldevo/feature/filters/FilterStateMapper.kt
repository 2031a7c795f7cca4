/*
 * toUiState is the only entry point. It reads the filters view model's state and returns one flat
 * list in which each section's title is followed by its selectors, together with the free-text
 * card and the clear flag. Two parts of the state steer the UI: openDropdownId decides which
 * dropdown is open, and expandedListIds decides which lists show all their rows. Icons and price
 * labels come from the injected functions, so this class needs no other lookups.
 */
package com.teldevo.feature.filters

import android.content.res.Resources
import app.filter.FilterItem
import app.filter.FiltersScreenState
import app.filter.FreeTextCardState
import app.filter.FreeTextFilter
import app.icons.ButtonIcon
import app.picker.DropdownOption
import app.picker.PickerItem
import app.picker.SelectorState
import app.resources.R
import hotel.search.filter.FilterModel.FilterControl
import hotel.search.filter.FilterModel.FilterSection.FilterSectionName
import hotel.search.filter.boolElements
import kotlinx.collections.immutable.toImmutableList

/**
 * Turns the filters view model's state into what the filter screen shows: the free-text card, and
 * for each section its title and one selector per control. A list shows its first
 * [COLLAPSED_ROWS] rows, or all its checked rows if more are checked, until it is expanded.
 */
class FilterStateMapper(
    private val resources: Resources,
    private val icon: (key: String?, elementId: String) -> ButtonIcon?,
    private val formatPrice: (value: Int, currency: String) -> String,
) {
    /**
     * Clear is enabled when the free text holds non-blank input or any control differs from its
     * default according to isChanged.
     */
    fun toUiState(state: FiltersViewModel.State): FiltersScreenState = FiltersScreenState(
        freeTextCardState = state.freeTextState?.let { freeText ->
            FreeTextCardState(
                inputText = freeText.input,
                filters = freeText.pillElements.map {
                    // The pill carries the option's id as the name of its filter element, so a tap
                    // can toggle that option by id.
                    FreeTextFilter(it.label, FilterItem.FilterElement(QueryElement(it.id, it.isActive), it.isActive))
                }.toImmutableList(),
                disclaimer = freeText.querySummary,
                isLoading = freeText.isLoading,
            )
        },
        isClearEnabled = state.freeTextState?.input?.isNotBlank() == true ||
            state.filterSections.any { section -> section.elements.any { it.mode.isChanged() } },
        items = state.filterSections.flatMap { section ->
            listOf(SelectorState.SectionTitleState(resources.getString(section.name.title()))) +
                section.elements.map { it.mode.toSelector(it.id, state) }
        },
    )

    /**
     * A control counts as changed when an int selector is above its minimum, when the active price
     * range differs from the available one at either end, or when any of a toggle's or list's bool
     * elements is active. A dropdown never counts.
     */
    private fun FilterControl.isChanged(): Boolean = when (this) {
        is FilterControl.IntSelector -> element.current != element.min
        is FilterControl.Price -> element.activePriceRange.min != element.availablePriceRange.min ||
            element.activePriceRange.max != element.availablePriceRange.max
        is FilterControl.Dropdown -> false
        else -> boolElements().any { it.isActive }
    }

    /**
     * A picker with no active element gets activeIndex -1. Plus and minus on an int selector are
     * enabled only while the value is strictly inside min to max.
     */
    private fun FilterControl.toSelector(id: String, state: FiltersViewModel.State): SelectorState = when (this) {
        is FilterControl.IntSelector -> SelectorState.IntSelectorState(
            id = id,
            icon = icon(null, id),
            title = element.label,
            value = element.current,
            plusEnabled = element.current < element.max,
            minusEnabled = element.current > element.min,
        )
        is FilterControl.CheckboxToggle -> toggle(id, element, isSwitch = false)
        is FilterControl.SwitchToggle -> toggle(id, element, isSwitch = true)
        is FilterControl.CheckboxList -> list(id, elements.map { toggle(it.id, it, isSwitch = false) }, state)
        is FilterControl.SwitchList -> list(id, elements.map { toggle(it.id, it, isSwitch = true) }, state)
        is FilterControl.Picker -> SelectorState.PickerSelectorItemState(
            id = id,
            items = elements.map { PickerItem(it.id, it.label, null) }.toImmutableList(),
            activeIndex = elements.indexOfFirst { it.isActive },
        )
        is FilterControl.Dropdown -> {
            // With no active element, indexOfFirst gives -1, which is raised to 0, so the first
            // option is shown as chosen.
            val options = elements.map { DropdownOption(it.id, it.label) }
            SelectorState.DropdownSelectorState(
                id = id,
                title = label,
                activeOption = options[elements.indexOfFirst { it.isActive }.coerceAtLeast(0)],
                isSelectorOpen = state.openDropdownId == id,
                options = options,
            )
        }
        is FilterControl.Price -> {
            val currency = element.availablePriceRange.currencyCode
            // The tallest histogram bar is the scale. An empty or all-zero histogram uses 1, so
            // the division below never divides by zero.
            val top = element.histogram.maxOfOrNull { it.count }?.takeIf { it > 0 } ?: 1
            // Bars are percentages of the tallest count. Counts 5, 10 and 0 give 50, 100 and 0.
            SelectorState.PriceRangeSelectorState(
                id = id,
                availableMin = element.availablePriceRange.min,
                availableMax = element.availablePriceRange.max,
                activeMin = element.activePriceRange.min,
                activeMax = element.activePriceRange.max,
                startLabel = formatPrice(element.activePriceRange.min, currency),
                endLabel = formatPrice(element.activePriceRange.max, currency),
                bars = element.histogram.map { it.count * 100f / top }.toImmutableList(),
            )
        }
    }

    /**
     * The id is split at its first dot into icon key and element: "amenities.pool" gives
     * "amenities" and "pool". An id without a dot passes the whole id as both.
     */
    private fun toggle(id: String, element: FreeTextFilterElement, isSwitch: Boolean) = SelectorState.BooleanToggleState(
        id = id,
        icon = icon(id.substringBefore('.'), id.substringAfter('.')),
        title = element.label,
        isChecked = element.isActive,
        isSwitch = isSwitch,
    )

    /**
     * With at most COLLAPSED_ROWS rows, every row is shown and isExpanded is null, so there is no
     * expand control. Otherwise a collapsed list of five rows shows its first three, unless more
     * than three rows are checked. With four checked, it shows just those four, whatever their
     * positions.
     */
    private fun list(id: String, rows: List<SelectorState.BooleanToggleState>, state: FiltersViewModel.State): SelectorState {
        val expandable = rows.size > COLLAPSED_ROWS
        val expanded = id in state.expandedListIds
        val shown = if (!expandable || expanded) rows else if (rows.count { it.isChecked } > COLLAPSED_ROWS) rows.filter { it.isChecked } else rows.take(COLLAPSED_ROWS)
        return SelectorState.BooleanListSelectorItemState(
            id = id,
            items = shown.toImmutableList(),
            isExpanded = if (expandable) expanded else null,
        )
    }

    /**
     * The when has no else branch, so a new section name does not compile until it gets a title
     * here.
     */
    private fun FilterSectionName.title(): Int = when (this) {
        FilterSectionName.ROOMS -> R.string.app_filter_section_rooms
        FilterSectionName.PRICE -> R.string.app_filter_section_price
        FilterSectionName.FREE_CANCELLATION -> R.string.app_filter_section_free_cancellation
        FilterSectionName.INSTANT_BOOKING -> R.string.app_filter_section_instant_booking
        FilterSectionName.ACCOMMODATION_TYPES -> R.string.app_filter_section_accommodation_types
        FilterSectionName.AMENITIES -> R.string.app_filter_section_amenities
        FilterSectionName.RATING -> R.string.app_filter_section_rating
        FilterSectionName.DISTANCE_TO_WATER -> R.string.app_filter_section_distance_to_water
        FilterSectionName.DISTANCE_TO_SKI -> R.string.app_filter_section_distance_to_ski
        FilterSectionName.DISTANCE_TO_CENTRE -> R.string.app_filter_section_distance_to_centre
        FilterSectionName.SORT_BY -> R.string.app_filter_section_sort_by
        FilterSectionName.GUESTS -> R.string.app_filter_section_guests
    }

    private companion object {
        /**
         * How many rows a collapsed list shows, and the size a list must exceed before it can
         * expand.
         */
        const val COLLAPSED_ROWS = 3
    }
}
