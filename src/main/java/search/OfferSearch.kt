package search

import app.search.loading.SearchLoaderResult
import com.teldevo.feature.shared.base.main.MainViewModel
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.offers.OfferPreview
import ie.SearchSharedData
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable

/**
 * The results of the searches the screens show, under the shared data id a screen opened from a
 * search (details, map) is given: the running search that the search screen shares in [mainViewModel].
 */
class OfferSearch(private val mainViewModel: MainViewModel) {

    private fun search(id: SharedDataId) = (mainViewModel.sharedDataStore.get(id) as? SearchSharedData)?.searchService

    /** The latest result of the search, then each new one. */
    fun observe(id: SharedDataId): Observable<SearchLoaderResult> =
        search(id)?.result?.filterNotNull()?.asObservable() ?: Observable.never()

    fun latest(id: SharedDataId): SearchLoaderResult? = search(id)?.result?.value

    /** The offer as the latest search that shows it lists it. */
    fun previewOf(offerId: String): OfferPreview? = mainViewModel.sharedDataStore.values()
        .filterIsInstance<SearchSharedData>()
        .firstNotNullOfOrNull { data -> data.searchService.result.value?.offers?.firstOrNull { it.id == offerId } }
}
