package te

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/** The appearance the user picks: always light, always dark, or as the system is set. */
enum class AppTheme(val nightMode: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}

/**
 * Keeps the picked [AppTheme] in [preferences] (following the system until one is picked) and
 * applies it to the app's night mode.
 */
class AppThemeInteractor(private val preferences: SharedPreferences) {
    fun currentTheme(): AppTheme =
        preferences.getString(KEY, null)?.let { name -> AppTheme.values().firstOrNull { it.name == name } } ?: AppTheme.SYSTEM

    fun setTheme(theme: AppTheme) {
        preferences.edit().putString(KEY, theme.name).apply()
    }

    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(currentTheme().nightMode)
    }

    private companion object {
        const val KEY = "app_theme"
    }
}
