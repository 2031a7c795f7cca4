/*
 * Routes list impressions into one of two shared flows according to free-text visibility. Both
 * flows are passed, each with the same 250 ms window setting, to a list-tracking delegate for a
 * screen.
 */
package app.tracking.list

import Sf.h_2

import Wf.i_2

import tracking.Tracker

import com.teldevo.shared.common.tracking.TrackingScreen

import app.freetext.FreeTextVisibility

import app.impressions.ImpressionItem

import kotlinx.coroutines.flow.MutableSharedFlow

class ScreenImpressionsTracker(
    private val tracker: Tracker,
    private val impressionsTracker: ListTrackingDelegate,
) {
    /**
     * Built with no replay and no buffer, so emit suspends until subscribers take the item, and an
     * impression emitted before any subscriber exists is dropped.
     */
    private val primaryImpressions: MutableSharedFlow<ImpressionItem> = MutableSharedFlow()
    private val secondaryImpressions: MutableSharedFlow<ImpressionItem> = MutableSharedFlow()

    fun trackScreen(
        screen: TrackingScreen,
    ) {
        impressionsTracker.trackListWithHeader(
            tracker,
            screen,
            i_2.d(h_2.o(primaryImpressions, IMPRESSIONS_WINDOW_MILLIS)),
            i_2.d(h_2.o(secondaryImpressions, IMPRESSIONS_WINDOW_MILLIS)),
            null,
        )
    }

    suspend fun emitImpression(freeTextVisibility: FreeTextVisibility, impression: ImpressionItem) {
        when (freeTextVisibility) {
            FreeTextVisibility.Hidden -> {
                secondaryImpressions.emit(impression)
            }

            is FreeTextVisibility.Shown -> {
                primaryImpressions.emit(impression)
            }
        }
    }

    companion object {
        private const val IMPRESSIONS_WINDOW_MILLIS = 250L
    }
}
