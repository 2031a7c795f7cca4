package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderState

/**
 * Idle state until initial search is executed
 */
class IdleLoaderState : LoaderState {
    override fun enter(loader: Loader) {
    }

    override fun search(loader: Loader) {
        loader.enter(SearchLoadingState())
    }
}
