package lj

import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.GuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.JmGuestsResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenJmGuestsForResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenGuestsForResultRouteFactory
import com.teldevo.shared.navigation.route.result.ResultKeyContract
import routing.readArgs

/**
 * What the guests picker was opened with: the search params, the filter panel (null when the
 * picker loads it), where the search started, whether it starts a new search, and the key its
 * result goes back under.
 */
data class GuestsArgs(
    val searchParams: SearchParams,
    val filters: Filters?,
    val searchOrigin: SearchOrigin,
    val isNewSearch: Boolean,
    val resultKey: GuestsResultRouteFactory.GuestsResultKey,
) {
    /** Reads the picker's route arguments from its saved state. */
    object Resolver {
        fun resolve(savedStateHandle: SavedStateHandle): GuestsArgs =
            readArgs<OpenGuestsForResultRouteFactory.Arguments>(savedStateHandle).let {
                GuestsArgs(it.searchParams, it.filtersDetails, it.searchOrigin, it.isNewSearch, it.resultKey)
            }
    }

    companion object {
        val resolver = Resolver
    }
}

/** Hands the picked guests back to the screen listening under the result key. */
class ResultRouteEvent(override val args: GuestsResultRouteFactory.Arguments) : ResultKeyContract() {
    override val resultKey: ResultKeyContract.ResultKey get() = args.resultKey
}

/** Reads the JM guests picker's route arguments from its saved state. */
object GuestsArgsFactory {
    fun fromSavedState(savedStateHandle: SavedStateHandle): OpenJmGuestsForResultRouteFactory.Arguments = readArgs(savedStateHandle)
}

/** Hands the guests picked for a JM offer back to the screen listening under the result key. */
class JmGuestsResultRoute(override val args: JmGuestsResultRouteFactory.Arguments) : ResultKeyContract() {
    override val resultKey: ResultKeyContract.ResultKey get() = args.resultKey
}
