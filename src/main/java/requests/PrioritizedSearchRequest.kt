package requests

import availability.OfferStatuses
import com.teldevo.shared.common.search.SearchParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import threading.AppExecutors
import webservice.SearchWebService

/**
 * Loads the offers [offerIds] of a search. [observeResults] gives the answer and then completes;
 * a failed request is given on [observeErrors] instead, and results then never complete. Both
 * arrive on the ui executor.
 */
class PrioritizedSearchRequest(
    private val params: SearchParams,
    private val offerIds: ArrayList<String>,
    private val webService: SearchWebService,
) {
    private val results = PublishSubject.create<OfferStatuses>()
    private val errors = PublishSubject.create<Throwable>()
    private var request: Disposable? = null

    fun observeResults(): Observable<OfferStatuses> = results

    fun observeErrors(): Observable<Throwable> = errors

    fun load() {
        request?.dispose()
        request = webService.loadOffers(params, offerIds).observeOn(Schedulers.from(AppExecutors.ui)).subscribe(
            { statuses ->
                results.onNext(statuses)
                results.onComplete()
            },
            { error -> errors.onNext(error) },
        )
    }
}
