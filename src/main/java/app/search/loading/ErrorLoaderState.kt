package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderState

/**
 * A step failed with [error]: it is reported, and the next search retries with [retryState].
 */
class ErrorLoaderState(private val error: Throwable, private val retryState: LoaderState) : LoaderState {
    override fun enter(loader: Loader) = loader.reportError(error)

    override fun search(loader: Loader) = loader.enter(retryState)
}
