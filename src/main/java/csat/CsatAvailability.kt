package csat

import app.database.CsatQueries
import config.RemoteConfig
import features.FeatureFlags

/**
 * Whether the search CSAT survey may show: rule A opens the lower half of the 0..100 buckets and
 * rule B the upper half; a survey shown less than [cooldownMillis] ago (csat table) keeps it closed.
 */
class CsatAvailability(
    private val remoteConfig: RemoteConfig,
    private val csatQueries: CsatQueries,
    private val now: () -> Long = System::currentTimeMillis,
    private val cooldownMillis: Long = 30L * 24 * 60 * 60 * 1000,
) {
    fun isBucketAvailable(ruleA: FeatureFlags, ruleB: FeatureFlags, bucket: Int): Boolean =
        (remoteConfig.isEnabled(ruleA) && bucket < 50) || (remoteConfig.isEnabled(ruleB) && bucket >= 50)

    fun isSessionEligible(): Boolean {
        val lastShown = csatQueries.getCsat(SEARCH_CSAT_ID).executeAsOneOrNull()?.lastUsedMillis ?: return true
        return now() - lastShown >= cooldownMillis
    }

    /** Records that the survey shows now, which starts its cooldown. */
    fun markShown() = csatQueries.insertCsat(SEARCH_CSAT_ID, now())

    private companion object {
        const val SEARCH_CSAT_ID = "search"
    }
}
