/*
 * A waiting state: after delaySeconds it moves the loader into prioritization with delayed hints,
 * and a search request before then makes the move at once with next hints.
 */
package app.search.loading

import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderState
import threading.AppExecutors
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DelayedState(private val delaySeconds: Int) : LoaderState {
    /**
     * Kept so that search can cancel the pending transition.
     */
    private var timer: Disposable? = null
    override fun enter(loader: Loader) {
        // The transition runs on the UI executor, and timer errors are dropped.
        timer = Single.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
            .observeOn(Schedulers.from(AppExecutors.ui))
            .subscribe(
                { enterDelayed(loader) },
                { /* no op */ }
            )
    }

    private fun enterDelayed(loader: Loader) {
        loader.enter(PrioritizationState(LoaderPrioritizationHints.delayed))
    }

    override fun search(loader: Loader) {
        // Skips the wait with next hints. The timer is cancelled, so the delayed transition
        // does not fire later.
        timer?.dispose()
        loader.enter(PrioritizationState(LoaderPrioritizationHints.next))
    }
}
