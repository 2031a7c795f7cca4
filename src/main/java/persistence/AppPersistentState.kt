package persistence

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * What the app keeps about this installation across launches, in the "app_persistant_state"
 * preferences the start-up initializers write: the install id and how often the app was launched.
 */
class AppPersistentState(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    /** Made on first use when no start-up initializer stored one yet. */
    val installId: String
        get() = preferences.getString(KEY_INSTALL_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_INSTALL_ID, it).commit() }

    val launchCount: Int
        get() = preferences.getInt(KEY_LAUNCH_COUNT, 0)

    /** Called once per app start. */
    fun countLaunch() {
        preferences.edit().putInt(KEY_LAUNCH_COUNT, launchCount + 1).apply()
    }

    companion object {
        const val PREFERENCES = "app_persistant_state"
        private const val KEY_INSTALL_ID = "install_id"
        private const val KEY_LAUNCH_COUNT = "launch_count"
    }
}
