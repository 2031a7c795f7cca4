/*
 * Holds the current LoaderResult for one search and publishes each change as a new snapshot. Every
 * update method builds a modified copy of the result and passes it through applyResult. That
 * method runs offers through the optional offer adjustment, hands them to the prioritization
 * strategy, stores the strategy's ordering and emits the result on a subject that subscribers see
 * debounced on the UI executor. Behaviour is driven by a LoaderState: enter swaps in a state and
 * lets it act on this loader, and triggerSearch asks the current state to search. Errors and
 * feedback go out on separate streams, and complete settles offer statuses and ends the offer
 * stream.
 */
package app.search.loading

import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LocationDetails
import com.teldevo.shared.common.model.LoaderFeedback
import com.teldevo.shared.common.model.LoaderOffer
import com.teldevo.shared.common.model.LoaderPrioritization
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderPrioritizationMarkers
import com.teldevo.shared.common.model.LoaderPrioritizationStrategy
import com.teldevo.shared.common.model.LoaderResult
import com.teldevo.shared.common.model.LoaderState
import com.teldevo.shared.common.model.LoaderVisitor
import com.teldevo.shared.common.model.OfferStatus
import com.teldevo.shared.common.model.Story
import com.teldevo.shared.common.model.Summary
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import threading.AppExecutors
import api.SearchWebService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit

class DefaultLoader(
    private val initialSearchParams: SearchParams,
    override val searchWebService: SearchWebService,
    private var state: LoaderState,
    private val prioritizationStrategy: LoaderPrioritizationStrategy,
    private val offerAdjustmentStrategy: OfferAdjustmentStrategy?
) : Loader {
    /**
     * A new random id per instance; it is not compared in equals or hashCode.
     */
    override val loaderId = UUID.randomUUID().toString()
    /**
     * Read from the current result rather than the constructor value, so a price type written by
     * updateSummary is included in later loads.
     */
    override val paramsForLoading: SearchParams
        get() = result.searchParams

    /**
     * BehaviorSubject replays the latest result to each new subscriber.
     */
    private val offersSubject = BehaviorSubject.create<LoaderResult>()
    /**
     * Only the last result in any 200 ms quiet window reaches subscribers; when the subject
     * completes, a pending value is still emitted before completion.
     */
    val debouncedOffers: Observable<LoaderResult> = offersSubject.debounce(
        200,
        TimeUnit.MILLISECONDS,
        Schedulers.from(AppExecutors.ui)
    )

    /**
     * PublishSubject does not replay, so errors reported before anyone subscribes are lost; the
     * same holds for feedback.
     */
    private val errorSubject = PublishSubject.create<Throwable>()
    val errors: Observable<Throwable> = errorSubject

    private val feedbackSubject = PublishSubject.create<LoaderFeedback>()
    val feedback: Observable<LoaderFeedback> = feedbackSubject

    /**
     * Starts with the initial params, no offers and completed = false until complete runs.
     */
    private var result = LoaderResult(
        searchParams = initialSearchParams,
        offers = listOf(),
        filters = null,
        inlineFilters = null,
        popularDestinations = null,
        summary = null,
        story = null,
        legalInfo = null,
        trackerContext = null,
        completed = false
    )

    /**
     * Settles unfinished statuses: LOADED_DIRTY becomes LOADED and INCOMPLETE becomes
     * NOT_AVAILABLE, while NOT_LOADED and the rest stay as they are.
     */
    override fun complete() {
        val newOffers = result.offers.map {
            when (it.status) {
                OfferStatus.LOADED_DIRTY ->
                    LoaderOffer(it.offerId, it.preview, it.offer, OfferStatus.LOADED)
                OfferStatus.INCOMPLETE ->
                    LoaderOffer(it.offerId, it.preview, it.offer, OfferStatus.NOT_AVAILABLE)
                else ->
                    it
            }
        }

        // The final snapshot is emitted before the subject completes; after onComplete any further
        // updates are not delivered by the subject.
        applyResult(result.copy(offers = newOffers, completed = true))
        offersSubject.onComplete()
    }

    /**
     * What happens depends on the state: CompleteState and FetchState ignore it, while
     * DelayedState skips its wait.
     */
    fun triggerSearch() {
        state.search(this)
    }

    /**
     * The field is set before the state's enter runs, so a state that immediately enters another
     * one leaves that later state in place.
     */
    override fun enter(state: LoaderState) {
        this.state = state
        state.enter(this)
    }

    override fun mark(markers: LoaderPrioritizationMarkers) = prioritizationStrategy.mark(markers)

    /**
     * If the adjustment strategy is missing or returns null, the strategy's prioritization is
     * returned unchanged.
     */
    override fun prioritize(hints: LoaderPrioritizationHints): LoaderPrioritization {
        return prioritizationStrategy.prioritize(hints)
            .let { offerAdjustmentStrategy?.adjustPrioritization(it) ?: it }
    }

    override fun reportError(throwable: Throwable) {
        errorSubject.onNext(throwable)
    }

    override fun reportFeedback(feedback: LoaderFeedback) {
        feedbackSubject.onNext(feedback)
    }

    /**
     * Rebuilds the offer list in the order of offerIds; known ids keep their entry, unknown ids
     * start as NOT_LOADED, and offers not listed are dropped. For example, offers [A, B] reset
     * with [B, C] become [B unchanged, C NOT_LOADED].
     */
    override fun reset(offerIds: List<String>) {
        val existingOffers = result.offers.associateBy { it.offerId }
        val newOffers = offerIds.map { id ->
            existingOffers[id] ?: LoaderOffer(id, null, null, OfferStatus.NOT_LOADED)
        }
        applyOffers(newOffers)
    }

    /**
     * Drops the full offer but keeps the preview; ids that are not in the list are ignored.
     */
    override fun setIncomplete(offerIds: List<String>) {
        val incompleteOfferSet = offerIds.toSet()
        val newOffers = result.offers.map {
            if (incompleteOfferSet.contains(it.offerId)) {
                LoaderOffer(
                    offerId = it.offerId,
                    preview = it.preview,
                    offer = null,
                    status = OfferStatus.INCOMPLETE
                )
            } else {
                it
            }
        }
        applyOffers(newOffers)
    }

    /**
     * Same as setIncomplete but marks matches NOT_AVAILABLE.
     */
    override fun setNotAvailable(offerIds: List<String>) {
        val notAvailableOfferSet = offerIds.toSet()
        val newOffers = result.offers.map {
            if (notAvailableOfferSet.contains(it.offerId)) {
                LoaderOffer(
                    offerId = it.offerId,
                    preview = it.preview,
                    offer = null,
                    status = OfferStatus.NOT_AVAILABLE
                )
            } else {
                it
            }
        }
        applyOffers(newOffers)
    }

    override fun updateFilterDetails(filters: Filters?) {
        applyResult(result.copy(filters = filters))
    }

    override fun updateInlineFilterDetails(inlineFilter: InlineFilters?) {
        applyResult(result.copy(inlineFilters = inlineFilter))
    }

    override fun updateLegalInfo(legalInfo: LegalInfo?) {
        applyResult(result.copy(legalInfo = legalInfo))
    }

    /**
     * Previews only attach to ids already in the list, so reset must run first. Status is
     * NOT_LOADED without a full offer, and LOADED_DIRTY with one, even if it was LOADED before.
     */
    override fun updateOfferPreviews(previews: List<OfferPreview>) {
        val offerPreviewsMap = previews.associateBy { it.id }
        val newOffers = result.offers.map {
            val preview = offerPreviewsMap[it.offerId]
            if (preview != null) {
                LoaderOffer(
                    offerId = it.offerId,
                    preview = preview,
                    offer = it.offer,
                    status = if (it.offer == null) OfferStatus.NOT_LOADED else OfferStatus.LOADED_DIRTY
                )
            } else {
                it
            }
        }
        applyOffers(newOffers)
    }

    /**
     * Ids not already present are ignored. A missing preview is built from the offer, and status
     * is LOADED only when the offer reports itself completed.
     */
    override fun updateOffers(offers: List<Offer>) {
        val offerMap = offers.associateBy { it.id }
        val newOffers = result.offers.map {
            val offer = offerMap[it.offerId]
            if (offer != null) {
                LoaderOffer(
                    offerId = offer.id,
                    preview = it.preview ?: OfferPreview(offer, emptyList()),
                    offer = offer,
                    status = if (offer.isCompleted()) OfferStatus.LOADED else OfferStatus.LOADED_DIRTY
                )
            } else {
                it
            }
        }
        applyOffers(newOffers)
    }

    override fun updatePopularDestinations(destinations: List<LocationDetails>?) {
        applyResult(result.copy(popularDestinations = destinations))
    }

    override fun updatePrioritization(visitor: LoaderVisitor) {
        prioritizationStrategy.set(visitor)
    }

    override fun updateStory(story: Story?) {
        applyResult(result.copy(story = story))
    }

    /**
     * Copies the summary's exposed price type into the search params, or removes that key when the
     * summary or its price type is null. For example, params {a=1} and price type "x" become {a=1,
     * EXPOSED_PRICE_TYPE key = "x"}.
     */
    override fun updateSummary(summary: Summary?) {
        val mergedSearchParams = result.searchParams.toMap().let {
            val priceType = summary?.exposedPriceType

            if(priceType == null )
                it - SearchParamsKey.EXPOSED_PRICE_TYPE.value
            else
                it + (SearchParamsKey.EXPOSED_PRICE_TYPE.value to priceType)
        }.also {
            println("summary?.exposedPriceType ${summary?.exposedPriceType}")
        }.let { SearchFiltersParams(it) }

        applyResult(result.copy(searchParams = mergedSearchParams, summary = summary))
    }


    override fun updateTrackerContext(context: AnalyticsData?) {
        applyResult(result.copy(trackerContext = context))
    }

    private fun applyOffers(offers: List<LoaderOffer>) {
        applyResult(result.copy(offers = offers))
    }

    /**
     * Order matters: offers are adjusted, given to the strategy, then read back from it. The
     * stored list is therefore whatever the strategy returns, not newResult.offers itself, while
     * the other fields come from newResult.
     */
    private fun applyResult(newResult: LoaderResult) {
        val adjustedOffers =
            offerAdjustmentStrategy?.let { strategy -> newResult.offers.map { offer -> strategy.adjustOffer(offer) } }
                ?: newResult.offers

        prioritizationStrategy.set(adjustedOffers)
        result = newResult.copy(offers = prioritizationStrategy.orderedOffersForResult())
        offersSubject.onNext(result)
    }

    /**
     * Compares constructor values and the current state only; loaderId and the accumulated result
     * are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLoader) return false

        if (initialSearchParams != other.initialSearchParams) return false
        if (searchWebService != other.searchWebService) return false
        if (state != other.state) return false
        if (prioritizationStrategy != other.prioritizationStrategy) return false
        if (offerAdjustmentStrategy != other.offerAdjustmentStrategy) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with a multiplier of 31; a null adjustment strategy
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = initialSearchParams.hashCode()
        result = 31 * result + searchWebService.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + prioritizationStrategy.hashCode()
        result = 31 * result + (offerAdjustmentStrategy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DefaultLoader(" +
            "initialSearchParams=$initialSearchParams, " +
            "searchWebService=$searchWebService, " +
            "state=$state, " +
            "prioritizationStrategy=$prioritizationStrategy, " +
            "offerAdjustmentStrategy=$offerAdjustmentStrategy" +
            ")"
    }
}
