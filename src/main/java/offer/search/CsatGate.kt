package offer.search

import config.RemoteConfig
import csat.CsatAvailability
import features.FeatureFlags
import kotlin.random.Random
import kotlin.ranges.IntRange
import session.SearchSessionInfo

/**
 * Decides whether the CSAT survey can be shown, using a randomly picked bucket value,
 * feature flags and the current search count.
 */

class CsatGate(
    private val remoteConfig: RemoteConfig,
    private val csatAvailability: CsatAvailability,
    private val searchSessionInfo: SearchSessionInfo
) {

    private var randomBucket: Int = 0

    init {
        resetBucket()
    }

    fun shouldShowCsat(): Boolean {

        val isBucketAvailable = csatAvailability.isBucketAvailable(
            FeatureFlags.CsatRuleA,
            FeatureFlags.CsatRuleB,
            randomBucket
        )
        // The search count is only read once the bucket check passes.
        if (!isBucketAvailable) return false
        val currentSearchCount = searchSessionInfo.currentSearchCount().get()
        // Requires more than one search in the session, so the survey never shows on the first
        // search.
        return currentSearchCount > 1 && csatAvailability.isSessionEligible()
    }

    // Randomly picked up between 0 and 100
    fun resetBucket() {
        // Both ends are inclusive, giving 101 possible values. The value stays fixed for this
        // instance until resetBucket is called again.
        randomBucket = IntRange(0, 100).random(Random)
    }
}
