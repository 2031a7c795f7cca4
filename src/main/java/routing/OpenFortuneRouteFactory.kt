package routing

import android.content.Intent
import android.net.Uri
import environment.EnvironmentSettings

/**
 * Opens the Fortune campaign page of the current environment in the browser. The browser is asked
 * for by name, since the app itself takes the environment's links.
 */
class OpenFortuneRouteFactory(private val environmentSettings: EnvironmentSettings) {
    fun route(args: Unit): Route = Route { activity ->
        val page = Uri.parse(environmentSettings.getBaseUrl() + "fortune")
        val browser = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
        activity.startActivity(Intent(Intent.ACTION_VIEW, page).apply { selector = browser })
    }
}
