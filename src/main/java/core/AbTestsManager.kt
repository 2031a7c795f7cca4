package core

import android.content.SharedPreferences
import app.settings.AbValue

/** The A/B tests the app takes part in. */
enum class AbTestGroup(val key: String) {
    POST_BOOKING_JOURNEY("post_booking_journey"),
    FREE_TEXT_FILTERS("free_text_filters"),
    PRICE_OVERVIEW_IN_CHECKOUT_ENABLED("price_overview_in_checkout"),
}

/**
 * The variant this installation is in for each A/B test. The test service is outside the app, so
 * the variants are held in the app's settings, as the backend's settings last named them
 * (activate); a test with none stored runs as its control.
 */
open class AbTestsManager(private val preferences: SharedPreferences) {

    suspend fun current(group: AbTestGroup): String =
        preferences.getString(KEY_PREFIX + group.key, CONTROL) ?: CONTROL

    /** True when this installation is in a variant of the test, not in its control. */
    suspend fun isEnabled(group: AbTestGroup): Boolean = current(group) != CONTROL

    /** Loads the group's variant so that later reads find it. */
    suspend fun load(group: AbTestGroup): String = current(group)

    fun setVariant(group: AbTestGroup, variant: String) {
        preferences.edit().putString(KEY_PREFIX + group.key, variant).apply()
    }

    /** Takes the variants the backend's settings give: each test named among [abValues] is in its variation. */
    fun activate(abValues: Collection<AbValue>) {
        AbTestGroup.entries.forEach { group -> abValues.firstOrNull { it.name == group.key }?.let { setVariant(group, it.variation) } }
    }

    companion object {
        const val CONTROL = "control"
        private const val KEY_PREFIX = "ab_test_"
    }
}
