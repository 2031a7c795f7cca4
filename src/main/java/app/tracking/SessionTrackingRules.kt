/*
 * Wraps a Tracker2 in three FilteredTrackingProvider layers, each given a predicate, a setter and
 * a set of screens. Each predicate recognizes the event that starts a session, and each setter
 * writes the session id into that event. Details sessions are recognized by event type alone.
 * Search and wishlist sessions are recognized by a STRUCTURED_EVENT with category "change_tab" and
 * action "change_to_search" or "change_to_wishlist".
 */
package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import tracking.EventName
import tracking.EventParameter
import tracking.EventType
import tracking.Tracker2
import tracking.TrackingEvent

/**
 * Wraps a tracking provider with the search, wishlist and details session rules.
 */
object SessionTrackingRules {
    /**
     * The search layer is outermost and the details layer innermost, so an event passes the
     * search, then the wishlist, then the details rule before reaching the wrapped provider.
     */
    fun decorate(actual: Tracker2): Tracker2 {
        return applySearchSession(applyWishlistSession(applyDetailsSession(actual)))
    }

    private fun applySearchSession(actual: Tracker2): Tracker2 {
        return FilteredTrackingProvider(
            actual,
            ::isChangeToSearch,
            ::setSearchSessionId,
            setOf(
                TrackingScreen.FRONT_DOOR,
                TrackingScreen.POPULAR_DETAILS,
                TrackingScreen.RECENT_DETAILS
            )
        )
    }

    /**
     * All three conditions must hold, so a "change_to_search" action under any other category is
     * not a search start.
     */
    private fun isChangeToSearch(event: EventName, params: TrackingEvent): Boolean {
        return event == EventName.STRUCTURED_EVENT &&
            "change_tab" == params.getParameter(EventParameter.CATEGORY) &&
            "change_to_search" == params.getParameter(EventParameter.ACTION)
    }

    private fun setSearchSessionId(params: TrackingEvent, sessionId: String) {
        params.setSessionId(sessionId)
    }

    private fun applyDetailsSession(actual: Tracker2): Tracker2 {
        return FilteredTrackingProvider(
            actual,
            ::isDetailsOpen,
            ::setDetailsId,
            setOf(
                TrackingScreen.DETAILS,
                TrackingScreen.WISHLIST_DETAILS,
                TrackingScreen.RECENT_DETAILS,
                TrackingScreen.POPULAR_DETAILS
            )
        )
    }

    /**
     * Ignores the event name, so any builder given EventType.DETAILS_OPEN counts, such as
     * AppTracker.detailsOpen.
     */
    private fun isDetailsOpen(event: EventName, params: TrackingEvent): Boolean {
        return params.getEventType() == EventType.DETAILS_OPEN
    }

    private fun setDetailsId(params: TrackingEvent, sessionId: String) {
        // Written as a raw "detailsId" parameter instead of through setSessionId, which the search
        // and wishlist setters use.
        params.getParameters()["detailsId"] = sessionId
    }

    private fun applyWishlistSession(actual: Tracker2): Tracker2 {
        // WISHLIST_DETAILS also appears in the details screen set, and RECENT_DETAILS and
        // POPULAR_DETAILS appear in both the search and details sets.
        return FilteredTrackingProvider(
            actual,
            ::isChangeToWishlist,
            ::setWishlistSessionId,
            setOf(
                TrackingScreen.WISHLIST,
                TrackingScreen.WISHLIST_DETAILS,
                TrackingScreen.WISHLIST_MAP
            )
        )
    }

    private fun isChangeToWishlist(event: EventName, params: TrackingEvent): Boolean {
        return event == EventName.STRUCTURED_EVENT &&
            "change_tab" == params.getParameter(EventParameter.CATEGORY) &&
            "change_to_wishlist" == params.getParameter(EventParameter.ACTION)
    }

    private fun setWishlistSessionId(params: TrackingEvent, sessionId: String) {
        params.setSessionId(sessionId)
    }
}
