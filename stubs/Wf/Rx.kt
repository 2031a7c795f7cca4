// Stands in for kotlinx-coroutines-rx2's conversions (kotlinx.coroutines.rx2) under the renamed package `Wf`.
package Wf

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable

object i_2 {
    /** asObservable(). */
    fun <T : Any> d(flow: Flow<T>): Observable<T> = flow.asObservable()
}
