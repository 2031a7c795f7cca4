package restore

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.search.read
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.Tracker

/**
 * The offer's search params after a picker's result: the dates of the params in the bundle (under
 * [KEY_SEARCH_PARAMS]) over the offer's other params. A change of dates is tracked.
 */
class SearchParamsRestorer(
    private val bundle: Bundle,
    private val oldParams: SearchParams?,
    private val tracker: Tracker,
    private val screen: TrackingScreen,
) {
    fun restore(): SearchParams {
        val result = BundleCompat.getParcelable(bundle, KEY_SEARCH_PARAMS, SearchParams::class.java)
        val restored = edit(oldParams).copyParams(
            result, SearchParamsKey.ARRIVAL, SearchParamsKey.DURATION, SearchParamsKey.DATE_RANGE, SearchParamsKey.DATE_RANGE_MODE,
        ).toSearchParams()
        if (read(restored).arrival != read(oldParams).arrival || read(restored).duration != read(oldParams).duration) {
            tracker.screenInteraction(screen).action("calendar", "dates_changed").send()
        }
        return restored
    }

    companion object {
        const val KEY_OFFER_ID = "offer_id"
        const val KEY_SEARCH_PARAMS = "search_params"
    }
}
