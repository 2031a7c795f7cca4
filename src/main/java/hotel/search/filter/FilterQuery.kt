/*
 * Holds one search's mutable Filters and builds the screen's filter sections anew from them on
 * every read, so no sections are stored. prepare() loads filters and a price histogram and then
 * marks the query ready; until then getState() reports Empty and getSearchResult() null.
 * dispatch(), search() and reset() change the Filters in place and each ends with publish(), which
 * emits the freshly built QueryData on the shared flow. Element ids carry the filter key before
 * the first dot, and toggle() chooses the filter by that key.
 */
package hotel.search.filter

import com.teldevo.shared.common.model.PriceHistogram
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.model.filters.ValueFilter
import com.teldevo.shared.common.search.SearchParams
import filtermodel.QueryEvent
import hotel.search.filter.FilterModel.BoolElement
import hotel.search.filter.FilterModel.FilterControl
import hotel.search.filter.FilterModel.FilterElement
import hotel.search.filter.FilterModel.FilterSection
import hotel.search.filter.FilterModel.FilterSection.FilterSectionName
import hotel.search.filter.FilterModel.IntElement
import hotel.search.filter.FilterModel.PriceElement
import histogram.HistogramBucket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.rx2.await
import price.PriceRange
import searchresult.SearchResult
import webservice.SearchWebService

/**
 * The filters of one search as the filters screen edits them. The search's Filters, as the search
 * API answers them for [baseParams], are the state: each element id is the filter's key, and an
 * option's id is "key.value" ("type.apartment", "toWater.2"). Every change is published as a
 * QueryEvent with the sections built anew from the filters.
 *
 * The free-text search matches the words of the query against the option labels: an option whose
 * label's last word the query holds is switched on (unless it is one of [deselectedIds]) and shown
 * as a pill, the words nothing matched make the query summary.
 */
class FilterQuery(
    private val baseParams: SearchParams,
    private val webService: SearchWebService?,
    private var filters: Filters = Filters(),
    private val deselectedIds: Set<String>,
) : FilterQueryController {

    /**
     * There is no replay, so an event emitted while nothing collects is lost and a new collector
     * must read getState(). While there are collectors, tryEmit drops the event once 64 events are
     * waiting.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)
    /**
     * Only prepare() fills this. It stays empty if the histogram request fails, and reset() keeps
     * it.
     */
    private var histogram: List<HistogramBucket> = emptyList()
    /**
     * These are the ids the last free-text search matched, in section order. They are resolved
     * against fresh sections on each publish, so an id whose option is gone is dropped.
     */
    private var pillIds: List<String> = emptyList()
    /**
     * These are the unmatched words joined by ", ". It is null when every word matched, and after
     * reset().
     */
    private var querySummary: String? = null
    private var isPrepared = false

    override fun getFreeTextFlow(): SharedFlow<Any> = events

    override suspend fun prepare() {
        // Without a web service, the filters given to the constructor are used as they are.
        webService?.let { service ->
            runCatching { service.fetchFilters(baseParams).await().filters }.onSuccess { filters = it }
            // Each request fails on its own and neither throws. A failed filters request keeps the
            // previous filters, and a failed histogram request keeps the empty list.
            runCatching { service.fetchHistogram(baseParams).await() }.onSuccess { histogram = it.toBuckets() }
        }
        // This is set only after both requests, even when both failed, so getState() stays Empty
        // until then.
        isPrepared = true
        publish()
    }

    override fun getState(): QueryUpdate = if (isPrepared) data() else QueryUpdate.Empty

    /**
     * Changes the filter the action's element id names, then always publishes, even when no filter
     * matched.
     */
    override fun dispatch(action: QueryUpdate.Action) {
        when (action) {
            is QueryUpdate.Action.QueryElementUpdate -> toggle(action.elementId)
            is QueryUpdate.Action.IntElementUpdate -> optionFilters().firstOrNull { it.key == action.elementId }?.let {
                // The count is clamped to the option indices: with 5 options, 7 becomes 4 and -1
                // becomes 0. A filter without options only accepts 0.
                it.selectedCount = action.value.coerceIn(0, it.options.lastIndex.coerceAtLeast(0))
            }
            is QueryUpdate.Action.PriceUpdate -> filters.price?.let {
                // Any price update switches the filter on, even one back to the full range; only
                // reset() switches it off.
                it.isActive = true
                it.setValuesAndAdjustByRate(action.min, action.max)
            }
        }
        publish()
    }

    /**
     * Null until prepare() ran; after that it pairs the base params with the current filters.
     */
    override fun getSearchResult(): SearchResult? = if (isPrepared) SearchResult(baseParams, filters) else null

    override suspend fun search(query: String) {
        // Example: "a pool & spa" gives "pool" and "spa"; "a" is dropped for being two letters or
        // fewer.
        val words = query.lowercase().split(Regex("\\W+")).filter { it.length > 2 }
        // This takes in every on/off option, pickers and dropdowns included, so a word can also
        // match a sort, rating or distance option.
        val options = sections().flatMap { section -> section.elements.flatMap { it.mode.boolElements() } }
        val matched = options.filter { option -> option.name() in words }
        // Only options that are off and not deselected are toggled, so repeating a search never
        // switches a matched option back off.
        matched.filterNot { it.isActive || it.id in deselectedIds }.forEach { toggle(it.id) }
        // The pills list every matched option, including those that were already on or deselected.
        pillIds = matched.map { it.id }
        // Example: for "pool quiet" with a pool option, "quiet" is left for the summary.
        val unmatched = words.filterNot { word -> matched.any { it.name() == word } }
        querySummary = unmatched.takeIf { it.isNotEmpty() }?.joinToString(", ")
        publish()
    }

    /**
     * The histogram and isPrepared are kept.
     */
    override fun reset() {
        listOfNotNull(filters.properties, filters.type).forEach { filter ->
            filter.values.all.forEach { it.isActive = false }
            filter.active = false
        }
        optionFilters().forEach { it.selectedCount = 0 }
        // 0 is also the value toggle() returns to when the active distance is chosen again.
        listOfNotNull(filters.distance?.toWater, filters.distance?.toCenter, filters.distance?.toSki).forEach { it.activeKey = 0 }
        filters.price?.let {
            it.isActive = false
            // This is the full available range, from the filter's lowest min to its highest max.
            it.setValuesAndAdjustByRate(it.min.minValue, it.max.maxValue)
        }
        // 1 is also the value toggle() returns to when the active rating is picked again.
        filters.rating?.let { it.activeKey = 1 }
        filters.saleType?.let { sale -> sale.values.forEach { it.isActive = false }; sale.active = false }
        filters.freeCancellation?.isActive = false
        // Sorting goes back to its first option, or to null when there are no options.
        filters.sortingOption?.let { it.activeValue = it.options.firstOrNull()?.value }
        pillIds = emptyList()
        querySummary = null
        publish()
    }

    private fun publish() {
        // tryEmit never suspends, which lets the non-suspending dispatch() and reset() publish.
        // The event may be dropped, as noted on events.
        events.tryEmit(QueryEvent(data()))
    }

    private fun data(): QueryUpdate.QueryData {
        // The sections are built twice per call: once to resolve pill ids and once for the result.
        val options = sections().flatMap { section -> section.elements.flatMap { it.mode.boolElements() } }
        return QueryUpdate.QueryData(
            pillElements = pillIds.mapNotNull { id -> options.firstOrNull { it.id == id } },
            querySummary = querySummary,
            filterSections = sections(),
        )
    }

    /**
     * These are the counter filters that dispatch() clamps and reset() sets to zero.
     */
    private fun optionFilters(): List<OptionFilter> =
        listOfNotNull(filters.adults, filters.children, filters.pets, filters.bedrooms, filters.bathrooms)

    /** Switches an option on or off, or selects it where only one option of the filter can be chosen. */
    private fun toggle(id: String) {
        // The key is the text before the first dot; "toWater.2" gives key toWater and value 2. An
        // id without a dot gives the whole id as key and an empty value.
        val key = id.substringBefore('.')
        val value = id.substringAfter('.', "")
        // Distances are matched by their own keys, because their ids start with filter.key and not
        // with a fixed name.
        val distances = listOfNotNull(filters.distance?.toWater, filters.distance?.toCenter, filters.distance?.toSki)
        when {
            // The value part is ignored here, so any id with this key flips the switch.
            key == "freeCancellation" -> filters.freeCancellation?.let { it.isActive = !it.isActive }
            key == "properties" -> filters.properties?.toggle(value)
            key == "type" -> filters.type?.toggle(value)
            key == "saleType" -> filters.saleType?.let { sale ->
                sale.values.filter { it.value == value }.forEach { it.isActive = !it.isActive }
                // The sale type filter counts as active while any of its values is on.
                sale.active = sale.values.any { it.isActive }
            }
            // Choosing the active rating again drops back to 1. A value that is not a number is
            // ignored.
            key == "rating" -> filters.rating?.let { rating ->
                value.toIntOrNull()?.let { rating.activeKey = if (rating.activeKey == it) 1 else it }
            }
            // Choosing the active sorting again leaves it selected; ids with other keys, such as
            // counters or price, change nothing.
            key == "sot" -> filters.sortingOption?.activeValue = value
            // Distance values are option indices, as sections() builds the ids. Choosing the
            // active index again returns to 0.
            distances.any { it.key == key } -> distances.first { it.key == key }.let { distance ->
                value.toIntOrNull()?.let { distance.activeKey = if (distance.activeKey == it) 0 else it }
            }
        }
    }

    /** The word an option is named by: its label's last ("pool" for "Swimming pool"), not its filler words ("with"). */
    private fun BoolElement.name() = label.lowercase().split(Regex("\\W+")).lastOrNull { it.isNotEmpty() }

    private fun ValueFilter.toggle(value: String) {
        values.all.filter { it.value == value }.forEach { it.isActive = !it.isActive }
        // The filter stays active while any value is on, as values.active reports.
        active = values.active.isNotEmpty()
    }

    /**
     * Sections come in a fixed order: sorting, price, guests, rooms, free cancellation, instant
     * booking, types, amenities, rating, distances. Filters that are not visible are left out, and
     * add() drops sections with no elements.
     */
    private fun sections(): List<FilterSection> {
        val sections = mutableListOf<FilterSection>()
        fun add(name: FilterSectionName, elements: List<FilterElement>) {
            if (elements.isNotEmpty()) sections += FilterSection(name, elements)
        }
        // The dropdown marks the stored sorting, or the first option while none is stored.
        filters.sortingOption?.takeIf { it.isVisible }?.let { sorting ->
            val active = sorting.activeValue ?: sorting.options.firstOrNull()?.value
            add(FilterSectionName.SORT_BY, listOf(FilterElement("sot", FilterControl.Dropdown(sorting.name,
                sorting.options.map { BoolElement("sot.${it.value}", it.label ?: it.value, it.value == active) }))))
        }
        // This shows the current range inside the available one, together with the histogram from
        // prepare().
        filters.price?.takeIf { it.isVisible }?.let { price ->
            val currency = price.values?.currency.orEmpty()
            add(FilterSectionName.PRICE, listOf(FilterElement("price", FilterControl.Price(PriceElement(
                id = "price",
                activePriceRange = PriceRange(price.obtainCurrentMinValue(), price.obtainCurrentMaxValue(), currency),
                availablePriceRange = PriceRange(price.min.minValue, price.max.maxValue, currency),
                perNight = BoolElement("pricetype", price.activePriceType?.label.orEmpty(), price.activePriceType?.isDefault ?: true),
                histogram = histogram,
            )))))
        }
        // Only visible counters are shown; with none visible, add() leaves the section out.
        add(FilterSectionName.GUESTS, listOfNotNull(filters.adults, filters.children, filters.pets).intElements())
        add(FilterSectionName.ROOMS, listOfNotNull(filters.bedrooms, filters.bathrooms).intElements())
        filters.freeCancellation?.takeIf { it.isVisible }?.let {
            add(FilterSectionName.FREE_CANCELLATION, listOf(FilterElement("freeCancellation",
                FilterControl.SwitchToggle(BoolElement("freeCancellation", it.name, it.isActive)))))
        }
        filters.saleType?.takeIf { it.isVisible }?.let { sale ->
            add(FilterSectionName.INSTANT_BOOKING, listOf(FilterElement("saleType",
                FilterControl.SwitchList(sale.values.map { BoolElement("saleType.${it.value}", it.label ?: it.value, it.isActive) }))))
        }
        filters.type?.takeIf { it.isVisible }?.let { add(FilterSectionName.ACCOMMODATION_TYPES, listOf(it.checkboxes("type"))) }
        filters.properties?.takeIf { it.isVisible }?.let { add(FilterSectionName.AMENITIES, listOf(it.checkboxes("properties"))) }
        // An option is selected when its link value equals activeKey. The ids carry that link
        // value, which toggle() reads back.
        filters.rating?.takeIf { it.isVisible }?.let { rating ->
            add(FilterSectionName.RATING, listOf(FilterElement("rating", FilterControl.Picker(
                rating.options.map { BoolElement("rating.${it.link.value}", it.title, it.link.value == rating.activeKey) }))))
        }
        // Distance ids use the option's index, not its value, so "toWater.2" is the third option.
        listOf(
            FilterSectionName.DISTANCE_TO_WATER to filters.distance?.toWater,
            FilterSectionName.DISTANCE_TO_SKI to filters.distance?.toSki,
            FilterSectionName.DISTANCE_TO_CENTRE to filters.distance?.toCenter,
        ).forEach { (name, distance) ->
            distance?.takeIf { it.isVisible }?.let { filter ->
                add(name, listOf(FilterElement(filter.key, FilterControl.Picker(
                    filter.options.mapIndexed { index, option -> BoolElement("${filter.key}.$index", option.title, index == filter.activeKey) }))))
            }
        }
        return sections
    }

    private fun List<OptionFilter>.intElements(): List<FilterElement> = filter { it.isVisible }.map {
        // The range runs from 0 to the last option index, the same bounds dispatch() clamps to.
        FilterElement(it.key, FilterControl.IntSelector(IntElement(it.key, it.selectedCount, it.name, 0, it.options.lastIndex.coerceAtLeast(0))))
    }

    /**
     * A missing label falls back to the raw value.
     */
    private fun ValueFilter.checkboxes(key: String) = FilterElement(key, FilterControl.CheckboxList(
        values.all.map { BoolElement("$key.${it.value}", it.label ?: it.value, it.isActive) }))

    private fun PriceHistogram.toBuckets() = buckets.map { HistogramBucket(it.from, it.to, it.count) }
}

/** The on/off elements of a control; none for a counter or the price. */
fun FilterControl.boolElements(): List<BoolElement> = when (this) {
    is FilterControl.CheckboxList -> elements
    is FilterControl.SwitchList -> elements
    is FilterControl.Picker -> elements
    is FilterControl.Dropdown -> elements
    is FilterControl.CheckboxToggle -> listOf(element)
    is FilterControl.SwitchToggle -> listOf(element)
    is FilterControl.IntSelector, is FilterControl.Price -> emptyList()
}
