package routes

import android.content.Intent
import android.net.Uri
import com.teldevo.shared.common.tracking.TrackingScreen
import route.Route
import tracking.Tracker
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory as CustomTabRouteFactory

/**
 * Opens a web page in the browser, asked for by name since the app itself takes the links of its
 * own site. A page opened for a tracking screen sends that screen's view.
 */
open class OpenCustomTabRouteFactory(private val tracker: Tracker) : CustomTabRouteFactory {

    data class CustomTabArgs(val url: String, val screen: TrackingScreen? = null)

    fun create(args: CustomTabArgs): Route = create(CustomTabRouteFactory.Args(Uri.parse(args.url), args.screen))

    override fun create(args: CustomTabRouteFactory.Args): Route = Route { activity ->
        args.trackingScreen?.let { tracker.screenView(it).send() }
        val browser = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        activity.startActivity(Intent(Intent.ACTION_VIEW, args.uri).apply { selector = browser })
    }
}
