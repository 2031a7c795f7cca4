package search

import app.search.loading.SearchLoaderResult
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.offers.OfferPreview
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The results of the searches the screens show, under the shared data id a screen opened from a
 * search (details, map) is given: the search publishes each result, the screens follow it.
 */
class OfferSearch {
    private val results = ConcurrentHashMap<SharedDataId, BehaviorSubject<SearchLoaderResult>>()

    private fun subject(id: SharedDataId) = results.getOrPut(id) { BehaviorSubject.create() }

    fun publish(id: SharedDataId, result: SearchLoaderResult) = subject(id).onNext(result)

    /** The latest result of the search, then each new one. */
    fun observe(id: SharedDataId): Observable<SearchLoaderResult> = subject(id)

    fun latest(id: SharedDataId): SearchLoaderResult? = results[id]?.value

    /** The offer as the latest search that shows it lists it. */
    fun previewOf(offerId: String): OfferPreview? =
        results.values.firstNotNullOfOrNull { subject -> subject.value?.offers?.firstOrNull { it.id == offerId } }
}
