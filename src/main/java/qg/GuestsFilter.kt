package qg

import com.teldevo.shared.common.model.guests.Guests
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import viewmodel.NavigationEvent

/**
 * The guests of a booking request as the user changes them, starting at [guests]; each change is
 * tracked under [filterName] and gives the adults, children, children's ages and pets as params.
 */
class GuestsFilter(private val tracker: NavigationEvent, guests: Guests, private val filterName: String) {
    private val guests = MutableStateFlow(guests)

    /** The guest params after each change, starting with the first guests. */
    val searchParamsFlow: Flow<SearchParams> = this.guests.map { it.toSearchParams() }

    fun currentGuests(): Guests = guests.value

    fun setAdults(adults: Int) = change("adults") { it.copy(adults = adults.coerceAtLeast(1)) }

    /** A child added without an age counts as 0 years old until its age is set. */
    fun setChildren(children: Int) = change("children") {
        val count = children.coerceAtLeast(0)
        it.copy(children = count, childrenAges = it.childrenAges.take(count) + List((count - it.childrenAges.size).coerceAtLeast(0)) { 0 })
    }

    fun setChildAge(index: Int, age: Int) = change("child_age") {
        it.copy(childrenAges = it.childrenAges.mapIndexed { i, old -> if (i == index) age else old })
    }

    fun setPets(pets: Int) = change("pets") { it.copy(pets = pets.coerceAtLeast(0)) }

    private fun change(action: String, block: (Guests) -> Guests) {
        guests.value = block(guests.value)
        tracker.newEvent().withCategoryAndAction(filterName, action).send()
    }

    private fun Guests.toSearchParams(): SearchParams = SearchFiltersParams(
        mapOf(
            SearchParamsKey.ADULTS.value to adults.toString(),
            SearchParamsKey.CHILDREN.value to children.toString(),
            SearchParamsKey.CHILDREN_AGES.value to childrenAges.joinToString(","),
            SearchParamsKey.PETS.value to pets.toString(),
        ).filterValues { it.isNotEmpty() },
    )
}
