/*
 * A terminal loader state: entering it finalizes the loader, and later search requests are
 * ignored.
 */
package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderState

class CompleteState : LoaderState {
    override fun enter(loader: Loader) = loader.complete()

    override fun search(loader: Loader) = Unit
}
