package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderState

/**
 * Nothing is to be loaded for now (no shown offer waits for its details). The next search asks
 * for the next offers.
 */
class NoOffersState : LoaderState {
    override fun enter(loader: Loader) = Unit

    override fun search(loader: Loader) = loader.enter(PrioritizationState(LoaderPrioritizationHints.next))
}
