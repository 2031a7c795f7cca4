package qg

import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.OptionFilter
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import tracking.Tracker

/**
 * Holds a filter panel while the user changes it and gives the search params it stands for after
 * each change; each choice is tracked under [source].
 */
class FilterManager(private val tracker: Tracker, private val source: String) {
    private val _filters = MutableStateFlow<Filters?>(null)
    private val params = MutableStateFlow<SearchParams?>(null)

    /** The panel as changed so far; null until one is set. */
    val filters: StateFlow<Filters?> = _filters.asStateFlow()

    fun setFilters(filters: Filters) {
        _filters.value = filters.deepCopy()
        params.value = buildParams()
    }

    /** The params after each change, starting with the panel's own. */
    fun searchParamsFlow(): Flow<SearchParams> = params.filterNotNull()

    /** The params the panel stands for now. */
    fun buildParams(): SearchParams = SearchFiltersParams(_filters.value?.toMap().orEmpty())

    /** Chooses option [index] of [filter] (0 for none) in the panel. */
    fun select(filter: OptionFilter, index: Int) {
        val panel = _filters.value ?: return
        filter.selectedCount = index.coerceIn(0, filter.options.lastIndex.coerceAtLeast(0))
        tracker.events().trackWithProperty(source, "filter_select", filter.key, filter.options.getOrNull(filter.selectedCount)?.value).send()
        _filters.value = panel.deepCopy()
        params.value = buildParams()
    }

    /** Gives the child at [index] the age [age] in the panel. */
    fun setChildAge(index: Int, age: Int) {
        val panel = _filters.value ?: return
        val ages = panel.childrenAges ?: return
        panel.childrenAges = ages.copy(values = ages.agesOf(panel.childCount).mapIndexed { i, old -> if (i == index) age else old })
        tracker.events().trackWithProperty(source, "filter_select", "childrenAges", age.toString()).send()
        _filters.value = panel.deepCopy()
        params.value = buildParams()
    }
}
