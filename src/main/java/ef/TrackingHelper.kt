package ef

import com.teldevo.shared.common.model.SearchOrigin
import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventParameter

/** Tracks where a new search was started from, as a structured event on the given screen. */
fun trackSearchOrigin(tracker: Tracker, screen: TrackingScreen, origin: SearchOrigin) {
    tracker.structured(screen)
        .withParameter(EventParameter.CATEGORY, "search_origin")
        .withParameter(EventParameter.ACTION, origin.name.lowercase())
        .send()
}

object TrackingHelper {
    fun trackEntry(tracker: Tracker, screen: TrackingScreen, origin: SearchOrigin) =
        trackSearchOrigin(tracker, screen, origin)
}
