package base

import io.reactivex.Observable

/** A view model that follows the lifecycle of the screen that holds it. */
interface LifecycleViewModel {
    typealias LifecycleEvent = lifecycle.LifecycleEvent

    fun lifecycle(): Observable<LifecycleEvent>
}
