/*
 * Translates API filter inputs into the shared filter model, with one converter per filter kind.
 * toFilters is the entry point: it maps each optional input field with its converter, so an absent
 * input becomes a null slot. The other converters copy names, visibility and options, and derive
 * selection flags by comparing each option with the input's selected or default value. Dates pass
 * through toLocalDate and toDate, and location bounds pass through toLatLon.
 */
package app.mapping

import app.api.amenities.ValueFilterInput
import app.api.amenities.ValueInput
import app.api.attributes.ValueFilterWithTypeInput
import app.api.attributes.ValueWithTypeInput
import app.api.calendar.CalendarInput
import app.api.calendar.DateRangeInput
import app.api.cancellation.FreeCancellationInput
import app.api.children.ChildrenAgesInput
import app.api.discounts.DiscountsInput
import app.api.filters.FilterOptionsInput
import app.api.filters.FiltersInput
import app.api.filters.OptionInput
import app.api.filters.filterKey
import app.api.location.GeoBoundsInput
import app.api.location.LocationInput
import app.api.price.PriceFilterInput
import app.api.rating.RatingFilterInput
import app.api.rating.activeRating
import app.api.saletype.SaleTypeFilterInput
import app.api.sorting.SortingInput
import app.date.toDate
import com.teldevo.shared.common.model.Calendar
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.ChildrenAges
import com.teldevo.shared.common.model.filters.DateRange
import com.teldevo.shared.common.model.filters.Discounts
import com.teldevo.shared.common.model.filters.Distance
import com.teldevo.shared.common.model.filters.DistanceFilter
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FreeCancellationFilter
import com.teldevo.shared.common.model.filters.GeoBounds
import com.teldevo.shared.common.model.filters.Location
import com.teldevo.shared.common.model.filters.Option
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.model.filters.PriceFilter
import com.teldevo.shared.common.model.filters.RatingFilter
import com.teldevo.shared.common.model.filters.SaleTypeFilters
import com.teldevo.shared.common.model.filters.SortingOption
import com.teldevo.shared.common.model.filters.ValueFilter
import java.util.HashMap

/** Mapper for API filters to [Filters] */
internal fun FiltersInput.toFilters(): Filters {
    // Arguments are positional, so their order must match the Filters constructor. A Distance
    // wrapper is built even when miles, kilometers and stairSteps are all null. The three literal
    // null slots are always empty, dateRange maps only when both it and its range exist, and each
    // call passes a new empty map last.
    return Filters(
        amenities?.toValueFilter(),
        attributes?.toValueFilterWithType(),
        category?.toOptionFilter(),
        activity?.toOptionFilter(),
        offerType?.toOptionFilter(),
        flags?.toOptionFilter(),
        propertyType?.toOptionFilter(),
        Distance(
            miles?.toDistanceFilter(),
            kilometers?.toDistanceFilter(),
            stairSteps?.toDistanceFilter(),
        ),
        price?.toPriceFilter(),
        calendar?.toCalendar(),
        location?.toLocation(),
        null,
        null,
        null,
        rating?.toRatingFilter(),
        saleTypes?.toSaleTypeFilters(),
        freeCancellation?.toFreeCancellationFilter(),
        dateRange?.range?.toDateRange(),
        sorting?.toSortingOption(),
        childrenAges?.toChildrenAges(),
        discounts?.toDiscounts(),
        HashMap<String, String>(),
    )
}

private fun OptionInput.toOption(): Option = Option(
    value,
    title,
)

internal fun FilterOptionsInput.toOptionFilter(): OptionFilter = OptionFilter(
    name,
    isVisible,
    selectedCount,
    options.map { it.toOption() },
    filterKey().key,
    uid,
)

/**
 * This takes the same inputs as toOptionFilter but in a different argument order, so any change
 * must follow each constructor separately; only each option's title is kept.
 */
internal fun FilterOptionsInput.toDistanceFilter(): DistanceFilter = DistanceFilter(
    name,
    uid,
    filterKey().key,
    options.map {
        DistanceFilter.Option(it.title)
    },
    selectedCount,
    isVisible,
)

internal fun PriceFilterInput.toPriceFilter(): PriceFilter = PriceFilter(
    name,
    isVisible,
    PriceFilter.Values(
        minPrice.value,
        minPrice.minValue,
        minPrice.maxValue,
    ),
    PriceFilter.Values(
        maxPrice.value,
        maxPrice.minValue,
        maxPrice.maxValue,
    ),
    priceTypes.map {
        // Marks every price type whose type equals defaultType; if none match, none is marked.
        PriceFilter.PriceType(
            it.type,
            it.key,
            it.priceLabel,
            it.type == defaultType,
        )
    },
)

internal fun ValueFilterInput.toValueFilter(): ValueFilter = ValueFilter(
    name,
    isVisible,
    ValueFilter.Values(
        values.map { it.toValueEntry() },
    ),
)

/**
 * activeRating() is called three times, so the active value and both titles come from separate
 * calls.
 */
internal fun RatingFilterInput.toRatingFilter(): RatingFilter = RatingFilter(
    name,
    isVisible,
    uid,
    RatingFilter.ActiveValue(
        activeRating().value,
        activeRating().title,
    ),
    activeRating().title,
    options.map {
        // An option is selected when its value equals selectedValue, and that value is also
        // wrapped as the option's link.
        RatingFilter.Option(
            it.title,
            it.value == selectedValue,
            it.id,
            RatingFilter.Link(it.value),
        )
    },
)

internal fun SaleTypeFilterInput.toSaleTypeFilters(): SaleTypeFilters = SaleTypeFilters(
    name,
    isVisible,
    values.map {
        Value(
            it.name,
            it.value,
            it.toolTip,
            it.description,
        )
    },
)

internal fun FreeCancellationInput.toFreeCancellationFilter(): FreeCancellationFilter =
    FreeCancellationFilter(
        name,
        isVisible,
        isFreeCancellation,
        description,
        track,
    )

private fun ChildrenAgesInput.toChildrenAges(): ChildrenAges = ChildrenAges(
    name,
    isVisible,
    values,
    options.map {
        Option(
            it.value,
            it.title,
        )
    },
    age,
)

/**
 * Both ends go through toLocalDate then toDate with no ordering check, so an end before the start
 * passes through, and nights is converted with toInt.
 */
private fun DateRangeInput.toDateRange(): DateRange = DateRange(
    dates.start.toLocalDate().toDate(),
    dates.end.toLocalDate().toDate(),
    nights.toInt(),
)

private fun SortingInput.toSortingOption(): SortingOption =
    SortingOption(
        name,
        options.map {
            // Each entry is flagged when its value equals selected, which is also stored unchanged
            // on the SortingOption.
            Value(
                it.value,
                it.title,
                it.value == selected,
            )
        },
        isVisible,
        selected,
    )

/**
 * Gives the same ValueFilter shape as toValueFilter; only name, title and isSelected of each value
 * are carried over.
 */
internal fun ValueFilterWithTypeInput.toValueFilterWithType(): ValueFilter = ValueFilter(
    name,
    isVisible,
    ValueFilter.Values(
        values.map { it.toValueItem() },
    ),
)

private fun ValueWithTypeInput.toValueItem(): Value = Value(
    name,
    title,
    isSelected,
)

private fun ValueInput.toValueEntry(): Value = Value(
    name,
    title,
    isSelected,
)

/**
 * As in toDateRange, the date goes through toLocalDate and toDate, and nights goes through toInt.
 */
private fun CalendarInput.toCalendar(): Calendar = Calendar(
    name,
    isVisible,
    date.toLocalDate().toDate(),
    nights.toInt(),
)

private fun LocationInput.toLocation(): Location =
    Location(
        uid,
        name,
        type.value,
        isVisible,
        key,
        geoBounds.toGeoBounds(),
    )

/**
 * The count comes from isActive: 1 when active, 0 otherwise.
 */
private fun DiscountsInput.toDiscounts(): Discounts = Discounts(
    name,
    isActive,
    if (isActive) 1 else 0,
)

/**
 * northWest may be absent and then maps to null, while both corners inside bounds are always
 * converted.
 */
private fun GeoBoundsInput.toGeoBounds(): GeoBounds = GeoBounds(
    northWest?.toLatLon(),
    bounds.northEast.toLatLon(),
    bounds.southWest.toLatLon(),
)
