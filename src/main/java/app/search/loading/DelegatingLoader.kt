/*
 * Wraps another loader with its own state machine and records the prioritization hints its work
 * calls for. Prioritization, full offer updates and incomplete or not-available marking are
 * forwarded to the wrapped loader. Resets, previews, filters, summary and most other updates are
 * dropped. Errors are logged instead of forwarded and switch the hints to next, while offer
 * updates switch them to adjust; callers read the result through getHints.
 */
package app.search.loading

import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.model.AnalyticsData
import com.teldevo.shared.common.model.Loader
import com.teldevo.shared.common.model.LocationDetails
import com.teldevo.shared.common.model.LoaderFeedback
import com.teldevo.shared.common.model.LoaderPrioritization
import com.teldevo.shared.common.model.LoaderPrioritizationHints
import com.teldevo.shared.common.model.LoaderPrioritizationMarkers
import com.teldevo.shared.common.model.LoaderState
import com.teldevo.shared.common.model.LoaderVisitor
import com.teldevo.shared.common.model.Story
import com.teldevo.shared.common.model.Summary
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.InlineFilters
import com.teldevo.shared.common.model.offers.Offer
import com.teldevo.shared.common.model.offers.OfferPreview
import com.teldevo.shared.common.search.LegalInfo
import com.teldevo.shared.common.search.SearchParams
import errors.report

class DelegatingLoader(
    private val loader: Loader
) : Loader {
    /**
     * Null until prioritize, reportError or updateOffers first sets it.
     */
    private var hints: LoaderPrioritizationHints? = null
    private var state: LoaderState? = null

    /**
     * Copied once from the wrapped loader when the wrapper is built.
     */
    override val loaderId = loader.loaderId
    override val searchWebService = loader.searchWebService
    /**
     * Read live from the wrapped loader on each access.
     */
    override val paramsForLoading: SearchParams
        get() = loader.paramsForLoading

    fun getHints() = hints

    fun runSearch() {
        // Passes this wrapper, so search transitions act on the wrapper's own state.
        state?.search(this)
    }

    /**
     * Does nothing, so a wrapper reaching CompleteState leaves the wrapped loader and its stream
     * open.
     */
    override fun complete() { }

    /**
     * Only the wrapper's state changes; the wrapped loader keeps its own state.
     */
    override fun enter(state: LoaderState) {
        this.state = state
        state.enter(this)
    }

    override fun mark(markers: LoaderPrioritizationMarkers) {
        // no op for the delegating loader
    }

    /**
     * Records the requested hints before delegating.
     */
    override fun prioritize(hints: LoaderPrioritizationHints): LoaderPrioritization {
        this.hints = hints
        return loader.prioritize(hints)
    }

    /**
     * Logged under the search loader category and not passed to the wrapped loader's error stream;
     * the hints fall back to next.
     */
    override fun reportError(throwable: Throwable) {
        throwable.report(AppErrorCategory.searchLoader)
        hints = LoaderPrioritizationHints.next
    }

    override fun reportFeedback(feedback: LoaderFeedback) {
        // no op
    }

    /**
     * The wrapped loader's offer list is not rebuilt; if it is a DefaultLoader, forwarded offers
     * with ids it does not already hold are ignored.
     */
    override fun reset(offerIds: List<String>) {
        // no op
    }

    override fun setIncomplete(offerIds: List<String>) {
        loader.setIncomplete(offerIds)
    }

    override fun setNotAvailable(offerIds: List<String>) {
        loader.setNotAvailable(offerIds)
    }

    override fun updateFilterDetails(filters: Filters?) {
        // no op
    }

    override fun updateInlineFilterDetails(inlineFilter: InlineFilters?) {
        // no op
    }

    override fun updateLegalInfo(legalInfo: LegalInfo?) {
        // no op
    }

    override fun updateOfferPreviews(previews: List<OfferPreview>) {
        // no op
    }

    /**
     * Hints are set to adjust before the offers are forwarded.
     */
    override fun updateOffers(offers: List<Offer>) {
        hints = LoaderPrioritizationHints.adjust
        loader.updateOffers(offers)
    }

    override fun updatePopularDestinations(destinations: List<LocationDetails>?) {
        // no op
    }

    override fun updatePrioritization(visitor: LoaderVisitor) {
        // no op
    }

    override fun updateStory(story: Story?) {
        // no op
    }

    /**
     * Ignored, so the wrapped loader's summary and search params are not touched.
     */
    override fun updateSummary(summary: Summary?) {

    }

    override fun updateTrackerContext(context: AnalyticsData?) {
        // no op
    }
}
