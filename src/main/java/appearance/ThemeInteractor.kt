package appearance

import android.content.Context
import android.content.res.Configuration
import te.AppTheme
import te.AppThemeInteractor

/** Whether the screens draw dark: the appearance the user picked, or the system's when following it. */
class ThemeInteractor(private val context: Context, private val appThemeInteractor: AppThemeInteractor) {
    fun isDarkTheme(): Boolean = when (appThemeInteractor.currentTheme()) {
        AppTheme.DARK -> true
        AppTheme.LIGHT -> false
        AppTheme.SYSTEM ->
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
