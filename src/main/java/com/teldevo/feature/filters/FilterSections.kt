package com.teldevo.feature.filters

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory.FiltersResultKey
import hotel.search.filter.FilterModel
import hotel.search.filter.QueryUpdate
import kotlinx.parcelize.Parcelize
import routing.readArgs
import tracking.Tracker

/** One section of the filters screen: its name and its controls. */
typealias FilterSectionState = FilterModel.FilterSection

/** An option the free text matched, shown as a pill. */
typealias FreeTextFilterElement = FilterModel.BoolElement

/**
 * The filters screen's arguments: the key its result goes back under, the search session (whose
 * free text the session store keeps) and the search the filters are for.
 */
@Parcelize
data class FilterFragmentArgs(
    val filterFragmentKey: FiltersResultKey,
    val params: SharedDataId,
    val searchParams: SearchParams,
    val filtersDetails: Filters? = null,
) : Parcelable {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterFragmentArgs = readArgs(savedStateHandle)
    }
}

/** The tracker the filters screen's events go to. */
class FilterEventTracker(val tracker: Tracker)

/** A matched free-text option as the pill's filter item: its name is the option's id. */
@Parcelize
data class QueryElement(override val name: String, override val isActive: Boolean) : FilterDetailsElement
/** The change of the filters a control's action asks for; an option is toggled by its id. */
internal fun FiltersAction.toQueryAction(): QueryUpdate.Action = when (this) {
    is FiltersAction.OnPickerItemClick -> QueryUpdate.Action.QueryElementUpdate(itemId)
    is FiltersAction.OnMinPriceChanged -> QueryUpdate.Action.PriceUpdate(id, min, max)
    is FiltersAction.OnMaxPriceChanged -> QueryUpdate.Action.PriceUpdate(id, min, max)
    is FiltersAction.OnIntMinusClick -> QueryUpdate.Action.IntElementUpdate(id, currentValue - 1)
    is FiltersAction.OnIntPlusClick -> QueryUpdate.Action.IntElementUpdate(id, currentValue + 1)
    is FiltersAction.OnDropdownSelectionChanged -> QueryUpdate.Action.QueryElementUpdate(optionId)
    is FiltersAction.OnBooleanCheckChange -> QueryUpdate.Action.QueryElementUpdate(id)
    is FiltersAction.OnListCheckedChange -> QueryUpdate.Action.QueryElementUpdate(selectionid)
    else -> error("Not a filter control action: $this")
}
